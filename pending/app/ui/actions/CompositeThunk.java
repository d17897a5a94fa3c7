package app.ui.actions;

import app.base2.BaseActivity;
import app.dialog2.HealthReminderDialog;
import app.functions.Supplier;
import app.runtime.Unit;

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
                KProperty[] kPropertyArr = DebugActivity.$$delegatedProperties;
                new HealthReminderDialog((DebugActivity)baseActivity, 30).show();
                return Unit.INSTANCE;
            default:
                FeedbackActivity.Launcher launcher = FeedbackActivity.Companion;
                return ((FeedbackActivity)baseActivity).getResources().getDimensionPixelSize(2131165796);
        }
    }
}
