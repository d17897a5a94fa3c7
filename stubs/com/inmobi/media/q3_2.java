// Stand-in for an InMobi SDK internal (com.inmobi.media.q3_2), only the static step the app's merged dispatch classes run; it does nothing.
package com.inmobi.media;

public final class q3_2 {
    public static Object b(Z2_2 component) {
        return kotlin.Unit.INSTANCE;
    }
}
