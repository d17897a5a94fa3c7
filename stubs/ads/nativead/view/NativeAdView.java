// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): a native ad view and its event listener (app.dispatch3.ButtonClickListener).
package ads.nativead.view;

public class NativeAdView {
    public AdEventSource.Listener eventListener;
}
