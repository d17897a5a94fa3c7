// Stand-in for an InMobi SDK internal (com.inmobi.media.Ie_2), only the static steps the app's merged dispatch classes run; it does nothing.
package com.inmobi.media;

public final class Ie_2 {
    public static Object b(Ie_2 component) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object d(Ie_2 component) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object f(Ie_2 component) {
        return kotlin.Unit.INSTANCE;
    }
}
