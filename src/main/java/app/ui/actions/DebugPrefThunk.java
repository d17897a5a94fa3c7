/*
 * No-argument callback. Kind 0 maps the stored ad-and-notify debug switch to its display label,
 * and kinds 1 and others pass the target to one of two static helpers and return the result.
 */
package app.ui.actions;

import app.alarm.DebugSettings;
import kotlin.collections.ArraysKt;
import functions.Supplier;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity;

import com.inmobi.media.Fj;
import com.inmobi.media.m1_2;

import kotlin.reflect.KProperty;

public final class DebugPrefThunk implements Supplier {
    public final int kind;
    public final Object target;

    public DebugPrefThunk(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DebugActivity debugActivity = (DebugActivity)this.target;
                String[] labels = debugActivity.getDebugLabelsA();
                DebugSettings settings = DebugSettings.INSTANCE;
                // The arrays are matched by position: if the setting sits at index 2 of the second
                // array, label 2 of the first is returned. If the setting is absent, indexOf
                // returns -1 and the access throws.
                return labels[ArraysKt.indexOf(debugActivity.getDebugLabelsB(), settings.getDebugOpenAdAndNotifySwitch())];
            case 1:
                return Fj.r((Fj)this.target);
            default:
                return m1_2.d((m1_2)this.target);
        }
    }
}
