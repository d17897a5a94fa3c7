// Stand-in for a Moloco SDK internal (a layout size in dp: width, height) as far as app/callbacks2/MultiActionLambda kind 1 builds it.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3;

import java.util.Objects;

public final class g_2 {
    public final float a;
    public final float b;

    public g_2(float width, float height) {
        a = width;
        b = height;
    }

    @Override public boolean equals(Object o) {
        return o instanceof g_2 && ((g_2) o).a == a && ((g_2) o).b == b;
    }

    @Override public int hashCode() { return Objects.hash(a, b); }
}
