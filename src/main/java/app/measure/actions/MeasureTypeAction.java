/*
 * Maps a stored type code to a NavigationEvent and sends it to the stored callback when invoked.
 */
package app.measure.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.android.module.hr.measure.NavigationEvent;

public final class MeasureTypeAction implements Function0<Object> {
    public final Function1<Object, Object> onSelect;
    public final int type;

    public MeasureTypeAction(int i, Function1<Object, Object> inputCallback) {
        this.onSelect = inputCallback;
        this.type = i;
    }

    @Override // Function0
    public final Object invoke() {
        Function1<Object, Object> inputCallback = this.onSelect;
        int i = this.type;
        // The mapping is 0 to GoNoPermission, 1 to GoPre, 2 to GoMeasure and 3 to GoSuccess. Any
        // other value, such as 7 or -1, also gives GoPre.
        inputCallback.invoke(i != 0 ? i != 1 ? i != 2 ? i != 3 ? NavigationEvent.GoPre.INSTANCE : NavigationEvent.GoSuccess.INSTANCE : NavigationEvent.GoMeasure.INSTANCE : NavigationEvent.GoPre.INSTANCE : NavigationEvent.GoNoPermission.INSTANCE);
        return Unit.INSTANCE;
    }
}
