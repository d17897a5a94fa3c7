// Stand-in for a Moloco SDK internal (a VAST player button and the type it is replaced by), only as
// far as the app's merged dispatch class app.ui.actions.DispatchFunction2 hands it on.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3;

public final class c_2 {
    /* the layout state that app/callbacks2/MultiActionLambda kind 1 replaces: its first field (a), position (b), size (c) */
    public final Object a;
    public final f_2 b;
    public final g_2 c;

    public c_2() {
        this(null, null, null);
    }

    public c_2(Object a, f_2 position, g_2 size) {
        this.a = a;
        this.b = position;
        this.c = size;
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof c_2)) return false;
        c_2 other = (c_2) o;
        return java.util.Objects.equals(a, other.a) && java.util.Objects.equals(b, other.b) && java.util.Objects.equals(c, other.c);
    }

    @Override public int hashCode() { return java.util.Objects.hash(a, b, c); }
    public static final class a_4 {
    }
}
