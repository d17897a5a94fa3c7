/*
 * No-argument callback bound to an activity and a kind code. Kind 0 shows a new health-reminder
 * dialog from the debug screen and returns Unit. Any other kind reads a dimension from the
 * feedback screen's resources and returns it as a boxed pixel size.
 */
package app.ui.actions;

import app.base2.BaseActivity;
import app.dialog2.HealthReminderDialog;
import functions.Supplier;
import kotlin.Unit;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity;

import com.android.module.framework.ui.FeedbackActivity;

import kotlin.reflect.KProperty;

public final class CompositeThunk implements Supplier {
    public final int kind;
    public final BaseActivity owner;

    public CompositeThunk(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.owner = baseActivity;
    }

    @Override
    public final Object invoke() {
        BaseActivity baseActivity = this.owner;
        switch (this.kind) {
            case 0:
                new HealthReminderDialog((DebugActivity)baseActivity).show();
                return Unit.INSTANCE;
            default:
                FeedbackActivity.Companion launcher = FeedbackActivity.Companion;
                // getDimensionPixelSize rounds to whole pixels and gives at least one pixel for
                // any non-zero size.
                return ((FeedbackActivity)baseActivity).getResources().getDimensionPixelSize(2131165796);
        }
    }
}
