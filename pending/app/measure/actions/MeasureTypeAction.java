package app.measure.actions;

import Wf.G_2;

import com.android.module.hr.measure.NavigationEvent;

public final class MeasureTypeAction implements lg.a_2 {
    public final lg.l_2 onSelect;
    public final int type;

    public MeasureTypeAction(int i, lg.l_2 inputCallback) {
        this.onSelect = inputCallback;
        this.type = i;
    }

    @Override // lg.a_2
    public final Object invoke() {
        lg.l_2 inputCallback = this.onSelect;
        int i = this.type;
        // Mapping is 0 to GoNoPermission, 1 to GoPre, 2 to GoMeasure and 3 to GoSuccess. Any other
        // value, negatives included, also falls back to GoPre.
        inputCallback.invoke(i != 0 ? i != 1 ? i != 2 ? i != 3 ? NavigationEvent.GoPre.INSTANCE : NavigationEvent.GoSuccess.INSTANCE : NavigationEvent.GoMeasure.INSTANCE : NavigationEvent.GoPre.INSTANCE : NavigationEvent.GoNoPermission.INSTANCE);
        return G_2.a;
    }
}
