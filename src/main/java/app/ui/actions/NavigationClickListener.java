/*
 * Handles back and cancel clicks. Kind 0 passes back-press handling to an EditAddNotesActivity.
 * Any other kind reports a declined result to a HealthReminderDialog and then closes it.
 */
package app.ui.actions;

import android.view.View;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.EditAddNotesActivity;

import app.dialog2.HealthReminderDialog;
import kotlin.jvm.functions.Function2;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((EditAddNotesActivity) this.target).onBackPressed();
                return;
            default:
                HealthReminderDialog healthReminderDialog = (HealthReminderDialog) this.target;
                // The callback gets FALSE with the dialog's message, the counterpart to
                // ActionClickListener passing TRUE. dismiss() runs even when no callback is set.
                Function2 function2 = healthReminderDialog.getResultCallback();
                if (function2 != null) {
                    function2.invoke(Boolean.FALSE, healthReminderDialog.getMessage());
                }
                healthReminderDialog.dismiss();
                return;
        }
    }
}
