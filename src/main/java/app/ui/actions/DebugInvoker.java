/*
 * Runs one of three actions for the stored target, chosen by kind. Kind 0 shows an AccountDialog
 * for a DebugActivity and returns Unit. Kind 1 returns V5_2.a applied to a Zc_2 target. Any other
 * kind returns km.a of a km target. The target is cast per branch, so kind and target type must
 * match.
 */
package app.ui.actions;

import app.profile.AccountDialog;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity;

import com.inmobi.media.V5_2;
import com.inmobi.media.Zc_2;
import com.inmobi.media.km;

import kotlin.Unit;
import functions.Supplier;

import kotlin.reflect.KProperty;

public final class DebugInvoker implements Supplier {
    public final int kind;
    public final Object target;

    public DebugInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.Supplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                new AccountDialog((DebugActivity) this.target).show();
                return Unit.INSTANCE;
            case 1:
                return V5_2.a((Zc_2) this.target);
            default:
                return km.a((km) this.target);
        }
    }
}
