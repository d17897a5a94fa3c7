/*
 * Kind 0 does nothing beyond reading the splash companion and returns Unit; other kinds return the
 * value of a static SDK accessor.
 */
package app.ui.actions;

import functions.Supplier;
import kotlin.Unit;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity;

import com.moloco.sdk.publisher.Moloco;

public final class SplashInitThunk implements Supplier {
    public final int kind;

    public SplashInitThunk(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SplashActivity.Launcher launcher = SplashActivity.Companion;
                return Unit.INSTANCE;
            default:
                return Moloco.d();
        }
    }
}
