// Stand-in for an ads SDK internal (a viewability measurement session, under the app's renamed package
// ads.nativead.view) that ads/nativead/view/ViewLoadTask creates, starts and finishes; it measures nothing.
package ads.nativead.view;

import android.view.View;

public class ViewabilitySession {
    public boolean started;
    public boolean finished;

    public static ViewabilitySession create(String vendorKey, String resourceUrl, Object params) {
        return new ViewabilitySession();
    }

    public void start(View view) {
        started = true;
    }

    public void finish() {
        finished = true;
    }
}
