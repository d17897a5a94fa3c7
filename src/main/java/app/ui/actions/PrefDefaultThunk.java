package app.ui.actions;

import app.alarm.AppDataPrefs;
import app.context.AppContextProvider;
import app.functions.Supplier;
import app.res.ResourceCache;
import app.runtime.Unit;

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
                KProperty[] kPropertyArr = DebugActivity.$$delegatedProperties;
                AppDataPrefs appDataPrefs = AppDataPrefs.instance;
                KProperty property = AppDataPrefs.$$delegatedProperties[18];
                Boolean permanentLowStyle = (Boolean)AppDataPrefs.debugPermanentLowStyle$delegate.readValue(appDataPrefs, property);
                return permanentLowStyle;
            case 1:
                return Unit.INSTANCE;
            default:
                return ResourceCache.resolve(2131296257, AppContextProvider.getContext());
        }
    }
}
