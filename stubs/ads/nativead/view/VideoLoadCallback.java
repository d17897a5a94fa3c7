// Stand-in for an ads SDK internal (the video loader's callback, under the app's renamed package ads.nativead.view), only as far as app/dispatch3/VideoLoadRunnable hands it on; it does no ad work.
package ads.nativead.view;

public interface VideoLoadCallback {
}
