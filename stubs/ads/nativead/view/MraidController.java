// Stand-in for an ads SDK internal (an MRAID controller, under the app's renamed package ads.nativead.view):
// the expand callback's bridge and dialog that ads/nativead/view/MraidActionTask (kind 0) uses.
package ads.nativead.view;

import android.app.Dialog;

public class MraidController {
    public static class ExpandCallback {
        public Bridge bridge;
        public Dialog dialog;
    }

    public interface Bridge {
        void load(String url);

        void reportError(String action, String message);
    }
}
