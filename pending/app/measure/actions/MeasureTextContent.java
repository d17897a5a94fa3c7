/*
 * Two-argument callback that forwards a modifier, label, style and two colours to
 * MeasureScreenKt.MeasureLabel, casting the first argument to T.k_2.
 */
package app.measure.actions;

import Wf.G_2;

import com.android.module.hr.measure.MeasureScreenKt;

public final class MeasureTextContent implements lg.p_2 {
    public final long backgroundColor;
    public final String label;
    public final androidx.compose.ui.e_2 modifier;
    public final T0.w style;
    public final long textColor;

    /**
     * The last int argument is not kept in any field.
     */
    public MeasureTextContent(androidx.compose.ui.e_2 modifier, String str, T0.w style, long j, long j2, int i) {
        this.modifier = modifier;
        this.label = str;
        this.style = style;
        this.textColor = j;
        this.backgroundColor = j2;
    }

    @Override // lg.p_2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The int argument is only unboxed; Pb.a_2.g always receives the constant 3073.
        MeasureScreenKt.MeasureLabel(this.modifier, this.label, this.style, this.textColor, this.backgroundColor, (T.k_2) obj, Pb.a_2.g(3073));
        return G_2.a;
    }
}
