/*
 * One-argument callback: kind 0 ignores the Boolean it receives and reapplies the home screen's
 * default source, and any other kind passes the int array target and the argument to a static
 * helper, returning that helper's result.
 */
package app.ui.actions;

import app.functions.InputCallback;
import app.runtime.Unit;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity;

import com.inmobi.media.Kc_2;
import com.inmobi.media.N2_2;

public final class HomeToggleHandler implements InputCallback {
    public final int kind;
    public final Object target;

    public HomeToggleHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Boolean)obj).booleanValue();
                InnerHomeActivity innerHomeActivity = (InnerHomeActivity)this.target;
                innerHomeActivity.applySource(innerHomeActivity.defaultSource);
                return Unit.INSTANCE;
            default:
                return Kc_2.a((int[])this.target, (N2_2)obj);
        }
    }
}
