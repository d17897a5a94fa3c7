// Stand-in for an ads SDK internal (a video load's outcome, under the app's renamed package ads.nativead.view), only as far as app/dispatch3/VideoLoadRunnable fills it; it does no ad work.
package ads.nativead.view;

public class VideoStatus {
    public Object path;
    public int responseCode;
    public boolean success = true;
    public String errorMessage;
}
