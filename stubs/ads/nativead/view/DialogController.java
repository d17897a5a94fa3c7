// Stand-in for an ads SDK internal (a dialog controller and its listener, under the app's renamed package
// ads.nativead.view) that ads/nativead/view/UiActionTask (kind 0) reaches to dismiss the dialog.
package ads.nativead.view;

import android.app.Dialog;

public class DialogController {
    public final Dialog dialog;

    public DialogController(Dialog dialog) {
        this.dialog = dialog;
    }

    public static class Listener {
        public final DialogController controller;

        public Listener(DialogController controller) {
            this.controller = controller;
        }
    }
}
