// Stand-in for an ads SDK internal (a native ad view, under the app's renamed package ads.nativead.view), only as far as app/dispatch3/ViewClickListener reads its event listener; it does no ad work.
// Also: Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): a native ad view and its event listener (app.dispatch3.ButtonClickListener).
package ads.nativead.view;

public class NativeAdView {
    public AdEventSource.Listener eventListener;
}
