// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): an ad's viewability tracker; with the SDK absent it measures and reports nothing.
package ads.nativead.view;

import android.view.View;

public class ViewabilityTracker {
    public static ViewabilityTracker create(AdData adData, Object options) {
        return new ViewabilityTracker();
    }

    public void attach(View view) {
    }

    public void start() {
    }

    public void stop() {
    }
}
