// Stand-in for an ads SDK internal (a native ad loader, under the app's renamed package ads.nativead.view): its finish listener (app/callbacks/DispatchCallback).
package ads.nativead.view;

public class NativeAdLoader {
    public interface FinishListener {
        void onFinished();
    }
}
