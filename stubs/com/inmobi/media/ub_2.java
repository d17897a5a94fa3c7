// Stand-in for an InMobi SDK internal (ub_2), only as far as the app's merged dispatch classes call it;
// with the SDK absent it does nothing.
package com.inmobi.media;

public final class ub_2 {
    public static Object a(vb_2 component, W_2 event) {
        return kotlin.Unit.INSTANCE;
    }
}
