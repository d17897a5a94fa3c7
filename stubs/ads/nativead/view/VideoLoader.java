// Stand-in for an ads SDK internal (the video loader, under the app's renamed package ads.nativead.view), only as far as app/dispatch3/VideoLoadRunnable (kind 2) calls it: nothing is queued, and a loaded path goes nowhere; it does no ad work.
package ads.nativead.view;

public class VideoLoader {
    public boolean enqueue(String url, VideoLoadCallback callback) {
        return false;
    }

    public void onLoaded(String url, String path) {
    }
}
