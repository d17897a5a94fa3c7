// Stand-in for an ads SDK internal (a native ad load task, under the app's renamed package ads.nativead.view):
// its config's placement and the listener that app/callbacks/DispatchCallback tells it finished.
package ads.nativead.view;

public class NativeAdTask {
    public final Config config = new Config();
    public NativeAdLoader.FinishListener listener;

    public static class Config {
        public String placement;
    }
}
