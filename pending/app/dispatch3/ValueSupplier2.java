/*
 * Supplies a value on demand for one of three targets, chosen by the kind given to the
 * constructor. Kind 0 hands a Zc_2 to g3_2.a. Kind 1 either launches DeleteHeartRateCoroutine for
 * a HeartRateResultActivity that holds heart-rate info, or finishes that activity at once. Any
 * other kind reads h.b from a g0_2. The target is cast only inside invoke, so a target that does
 * not match its kind fails there with ClassCastException, not at construction.
 */
package app.dispatch3;

import app.measure.DeleteHeartRateCoroutine;
import app.measure.HeartRateResultActivity;

import com.inmobi.media.Zc_2;
import com.inmobi.media.g3_2;
import com.moloco.sdk.internal.publisher.g0_2;

import coroutines.CoroutineUtils;

import kotlin.reflect.KProperty;

import runtime.Unit;

public final class ValueSupplier2 implements functions.Supplier {
    public final int kind;
    public final Object target;

    public ValueSupplier2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                return g3_2.a((Zc_2) target);
            case 1:
                KProperty<Object>[] properties = HeartRateResultActivity.propertyDelegates;
                HeartRateResultActivity heartRateResultActivity = (HeartRateResultActivity) target;
                // Both paths return Unit, so the caller cannot tell from the result which one ran.
                if (heartRateResultActivity.getHeartRateInfo() != null) {
                    CoroutineUtils.launch(androidx.lifecycle.z_2.a(heartRateResultActivity), null, new DeleteHeartRateCoroutine(heartRateResultActivity, null), 3);
                } else {
                    heartRateResultActivity.finish();
                }
                return Unit.INSTANCE;
            default:
                // The field chain is read on every call, so the caller gets its current value, not
                // one captured when this supplier was built.
                return ((g0_2) target).h.b;
        }
    }
}
