// Stand-in for an ads SDK internal (a viewability tracker, under the app's renamed package ads.nativead.view), only as far as app/dispatch3/ShowClickListener stops it; it does no ad work.
package ads.nativead.view;

public class ViewabilityTracker {
    public void stop() {
    }
}
