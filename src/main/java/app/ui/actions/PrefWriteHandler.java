/*
 * Casts its argument to Boolean and stores it as the permanent low-style debug setting, the value
 * that PrefDefaultThunk's kind 0 reads back.
 */
package app.ui.actions;

import app.alarm.AppDataPrefs;
import functions.InputCallback;
import kotlin.Unit;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity;

import kotlin.reflect.KProperty;

public final class PrefWriteHandler implements InputCallback {
    @Override
    public final Object invoke(Object obj) {
        // A non-Boolean argument throws ClassCastException; a null passes the cast and reaches the
        // setter unchanged.
        Boolean bl = (Boolean)obj;
        AppDataPrefs appDataPrefs = AppDataPrefs.INSTANCE;
        appDataPrefs.setDebugPermanentLowStyle(bl);
        return Unit.INSTANCE;
    }
}
