// Stand-in for an InMobi SDK internal (com.inmobi.media.D2_2), only the static step the app's merged dispatch classes run; it does nothing.
package com.inmobi.media;

public final class D2_2 {
    public static Object a(D2_2 component) {
        return kotlin.Unit.INSTANCE;
    }
}
