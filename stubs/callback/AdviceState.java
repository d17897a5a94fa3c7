// Stand-in for a saved-state owner (an SDK internal under the renamed package callback): its delegate, which
// callback/ForwardingCallback hands the Bundle to save into; it saves nothing.
package callback;

import android.os.Bundle;

public class AdviceState {
    public final Delegate delegate = new Delegate();

    public static class Delegate {
        public void handleBundle(Bundle bundle) {
        }
    }
}
