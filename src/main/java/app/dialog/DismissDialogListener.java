/*
 * Dismisses the dialog held in SettingsPanel's static field when one is set, then clears that
 * field to null.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        Dialog dlg = SettingsPanel.dialog;
        if (dlg != null) {
            dlg.dismiss();
        }
        SettingsPanel.dialog = null;
    }
}
