/*
 * Click listener that picks its action by kind: kind 0 runs the policy screen's back handling,
 * kind 1 forwards to a panel's click handler, and any other kind dismisses a dialog. The clicked
 * view is never read, so one instance can be attached to any view.
 */
package app.ui.actions;

import android.view.View;

import app.dialog2.NameInputDialog;
import app.panels.ClickablePanel;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MyPolicyActivity;

public final class ClickActionHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickActionHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object object = this.target;
        switch (this.kind) {
            case 0:
                MyPolicyActivity.MyPolicyActivityCompanion myPolicyActivityCompanion = MyPolicyActivity.MyPolicyActivityCompanion;
                ((MyPolicyActivity)object).onBackPressed();
                return;
            case 1:
                ((ClickablePanel)object).handleClick();
                return;
            // Any kind other than 0 and 1 lands here, so the target must then be a Dialog.
            default:
                ((android.app.Dialog)object).dismiss();
        }
    }
}
