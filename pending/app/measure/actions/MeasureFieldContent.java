/*
 * Two-argument callback that stores the settings for one option item and forwards them to
 * MeasureScreenKt.MeasureOptionItem. It casts the first argument to T.k_2 and passes Pb.a_2.g of
 * flags with its lowest bit set.
 */
package app.measure.actions;

import Wf.G_2;

import com.android.module.hr.measure.MeasureScreenKt;

public final class MeasureFieldContent implements lg.p_2 {
    public final long backgroundColor;
    public final int flags;
    public final String label;
    public final int maxValue;
    public final int minValue;
    public final androidx.compose.ui.e_2 modifier;
    public final lg.l_2 onChange;
    public final T0.w style;
    public final long textColor;

    /**
     * The two long arguments fill textColor and then backgroundColor, and the ints fill minValue,
     * maxValue and flags in that order.
     */
    public MeasureFieldContent(androidx.compose.ui.e_2 modifier, String str, T0.w style, long j, long j2, int i, int i2, lg.l_2 inputCallback, int i3) {
        this.modifier = modifier;
        this.label = str;
        this.style = style;
        this.textColor = j;
        this.backgroundColor = j2;
        this.minValue = i;
        this.maxValue = i2;
        this.onChange = inputCallback;
        this.flags = i3;
    }

    @Override // lg.p_2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only the lowest bit of flags is forced on before the call; for example, flags 4 becomes
        // 5 and flags 5 stays 5.
        MeasureScreenKt.MeasureOptionItem(this.modifier, this.label, this.style, this.textColor, this.backgroundColor, this.minValue, this.maxValue, this.onChange, (T.k_2) obj, Pb.a_2.g(this.flags | 1));
        return G_2.a;
    }
}
