// Stand-in for an ads SDK internal (a viewability tracker, under the app's renamed package ads.nativead.view), only as far as app/dispatch3/ShowClickListener stops it; it does no ad work.
// Also: Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): an ad's viewability tracker; with the SDK absent it measures and reports nothing.
package ads.nativead.view;

import android.view.View;

public class ViewabilityTracker {
    public void stop() {
    }
    public static ViewabilityTracker create(AdData adData, Object options) {
        return new ViewabilityTracker();
    }

    public void attach(View view) {
    }

    public void start() {
    }
}
