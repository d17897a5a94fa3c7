package app.ui.actions;

import app.alarm.AppDataPrefs;
import app.functions.InputCallback;
import app.runtime.Unit;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity;

import kotlin.reflect.KProperty;

public final class PrefWriteHandler implements InputCallback {
    @Override
    public final Object invoke(Object obj) {
        Boolean bl = (Boolean)obj;
        KProperty[] kPropertyArr = DebugActivity.$$delegatedProperties;
        AppDataPrefs appDataPrefs = AppDataPrefs.instance;
        AppDataPrefs.debugPermanentLowStyle$delegate.writeValue(appDataPrefs, AppDataPrefs.$$delegatedProperties[18], bl);
        return Unit.INSTANCE;
    }
}
