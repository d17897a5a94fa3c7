/*
 * Supplies, by kind, a new lock-screen receiver, one of two static SDK values, or a fresh main
 * coroutine scope.
 */
package app.ui.actions;

import functions.Supplier;
import kotlinx.coroutines.CoroutineScopeKt;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MainActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.alarm.LockScreenReceiver;

import com.inmobi.media.Ve_2;
import com.inmobi.media.w6_2;

public final class ReceiverSupplier implements Supplier {
    public final int kind;

    public ReceiverSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MainActivity.Companion companion = MainActivity.Companion;
                // Each call makes a new receiver instance rather than sharing one.
                return new LockScreenReceiver();
            case 1:
                return Ve_2.h();
            case 2:
                return w6_2.e();
            default:
                // Each call creates an independent scope with its own job, so cancelling one does
                // not affect scopes from other calls.
                return CoroutineScopeKt.MainScope();
        }
    }
}
