/*
 * Two-argument callback that passes L_2.a a painter from L0.b_2.a for resource id 2131231323, the
 * text "Back", and an o0.q_2 built from offset. It calls composer.x instead when composer.C
 * returns false.
 */
package app.measure.actions;

import H.L_2;

import Wf.G_2;

public final class BackButtonContent implements lg.p_2 {
    public final long offset;

    public BackButtonContent(long j) {
        this.offset = j;
    }

    @Override // lg.p_2
    public final Object invoke(Object obj, Object obj2) {
        T.k_2 composer = (T.k_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // Both arguments to C come from the int: its lowest bit, and whether its low two bits
        // differ from 2. For example, 6 (binary 110) gives 0 and false.
        if (!composer.C(intValue & 1, (intValue & 3) != 2)) {
            composer.x();
            return G_2.a;
        }
        t0.b_2 painter = L0.b_2.a(2131231323, composer);
        L_2.a(painter, "Back", androidx.compose.foundation.layout.e_2.c, null, E0.i_2.a_2.f, 0.0f, new o0.q_2(this.offset, 5), composer, 25008, 40);
        return G_2.a;
    }
}
