/*
 * Kind 0 returns Unit with no effect, kind 1 returns a static SDK value, and other kinds create a
 * new native card ad object on every call, none shared between calls.
 */
package app.ui.actions;

import app.ads5.NativeCardAd;
import functions.Supplier;
import kotlin.Unit;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity;

import com.moloco.sdk.publisher.Moloco;

public final class SplashSdkThunk implements Supplier {
    public final int kind;

    public SplashSdkThunk(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SplashActivity.Launcher launcher = SplashActivity.Companion;
                return Unit.INSTANCE;
            case 1:
                return Moloco.a();
            default:
                return new NativeCardAd();
        }
    }
}
