// Stand-in for an InMobi SDK internal (com.inmobi.media.U_2), only the static steps the app's merged dispatch classes run; it does nothing.
package com.inmobi.media;

public class U_2 {
    public static Object c(U_2 component) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object b(U_2 target) {
        return null;
    }
}
