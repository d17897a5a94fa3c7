// Stand-in for a Moloco SDK internal (a layout position in dp: x, y) as far as app/callbacks2/MultiActionLambda kind 1 builds it.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3;

import java.util.Objects;

public final class f_2 {
    public final float a;
    public final float b;

    public f_2(float x, float y) {
        a = x;
        b = y;
    }

    @Override public boolean equals(Object o) {
        return o instanceof f_2 && ((f_2) o).a == a && ((f_2) o).b == b;
    }

    @Override public int hashCode() { return Objects.hash(a, b); }
}
