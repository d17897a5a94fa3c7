// Stand-in for a saved-state provider (renamed package bundle): its callback writes state into a Bundle (callback/ForwardingCallback).
package bundle;

import android.os.Bundle;

public class BundleSource {
    public interface Callback {
        void saveInstanceState(Bundle bundle);
    }
}
