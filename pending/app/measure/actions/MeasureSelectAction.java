package app.measure.actions;

import Wf.G_2;

import com.android.module.hr.measure.NavigationEvent;

public final class MeasureSelectAction implements lg.a_2 {
    public final int maxValue;
    public final int minValue;
    public final lg.l_2 onSelect;

    public MeasureSelectAction(lg.l_2 inputCallback, int i, int i2) {
        this.onSelect = inputCallback;
        this.minValue = i;
        this.maxValue = i2;
    }

    @Override // lg.a_2
    public final Object invoke() {
        // Each call sends a new OnSubIndexChange holding minValue then maxValue, in the
        // constructor's i, i2 order.
        this.onSelect.invoke(new NavigationEvent.OnSubIndexChange(this.minValue, this.maxValue));
        return G_2.a;
    }
}
