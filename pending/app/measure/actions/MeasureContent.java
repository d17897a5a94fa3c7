/*
 * Two-argument callback that passes the stored state and onChange to
 * MeasureScreenKt.MeasureOptionList. The first argument is cast to T.k_2.
 */
package app.measure.actions;

import Wf.G_2;

import com.android.module.hr.measure.MeasureScreenKt;

public final class MeasureContent implements lg.p_2 {
    public final lg.l_2 onChange;
    public final MeasureNewUITestState state;

    public MeasureContent(MeasureNewUITestState measureNewUITestState, lg.l_2 inputCallback, int i) {
        this.state = measureNewUITestState;
        this.onChange = inputCallback;
    }

    @Override // lg.p_2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The second argument is only unboxed; the value passed on is always Pb.a_2.g(1).
        MeasureScreenKt.MeasureOptionList(this.state, this.onChange, (T.k_2) obj, Pb.a_2.g(1));
        return G_2.a;
    }
}
