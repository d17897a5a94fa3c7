/*
 * Stores a callback and two ints, and on invoke sends NavigationEvent.OnSubIndexChange built from
 * them to that callback.
 */
package app.measure.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.android.module.hr.measure.NavigationEvent;

public final class MeasureSelectAction implements Function0<Object> {
    public final int maxValue;
    public final int minValue;
    public final Function1<Object, Object> onSelect;

    public MeasureSelectAction(Function1<Object, Object> inputCallback, int i, int i2) {
        this.onSelect = inputCallback;
        this.minValue = i;
        this.maxValue = i2;
    }

    @Override // Function0
    public final Object invoke() {
        // minValue and maxValue go to OnSubIndexChange in constructor order, first int then
        // second.
        this.onSelect.invoke(new NavigationEvent.OnSubIndexChange(this.minValue, this.maxValue));
        return Unit.INSTANCE;
    }
}
