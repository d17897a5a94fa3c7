/*
 * Returns a value chosen by kind: the integer 0, a shared default holder, or the result of one of
 * two static SDK calls.
 */
package app.ui.actions;

import functions.Supplier;
import app.values.ValueHolder;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MainActivity;

import com.inmobi.media.Ve_2;
import com.inmobi.media.w6_2;

public final class ConstantSupplier implements Supplier {
    public final int kind;

    public ConstantSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int tabIndex = MainActivity.ZERO;
                // Returns a boxed literal zero; the value read on the line above does not affect
                // the result.
                return 0;
            case 1:
                return ValueHolder.DEFAULT;
            case 2:
                return Ve_2.g();
            default:
                return w6_2.c();
        }
    }
}
