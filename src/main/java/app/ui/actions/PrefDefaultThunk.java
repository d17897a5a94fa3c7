/*
 * Kind 0 returns the stored permanent low-style debug setting, kind 1 returns Unit, and other
 * kinds resolve a resource against the application context on each call.
 */
package app.ui.actions;

import app.alarm.AppDataPrefs;
import app.util.AppContextProvider;
import functions.Supplier;
import res.ResourceCache;
import kotlin.Unit;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity;

import kotlin.reflect.KProperty;

public final class PrefDefaultThunk implements Supplier {
    public final int kind;

    public PrefDefaultThunk(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AppDataPrefs.INSTANCE.getDebugPermanentLowStyle();
            case 1:
                return Unit.INSTANCE;
            default:
                return ResourceCache.resolve(2131296257, AppContextProvider.getContext());
        }
    }
}
