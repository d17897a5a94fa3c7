// Stand-in for an internal component of the InMobi SDK (com.inmobi.media.w6_2), only as far as the app's merged
// dispatch classes call it: c(), d() and e() give the component's one instance, b() and f() answer nothing. No SDK work is done.
package com.inmobi.media;

public final class w6_2 {
    private static final w6_2 INSTANCE = new w6_2();

    private w6_2() {
    }

    public static w6_2 c() {
        return INSTANCE;
    }

    public static w6_2 d() {
        return INSTANCE;
    }

    public static w6_2 e() {
        return INSTANCE;
    }

    public static Object b() {
        return null;
    }

    public static Object f() {
        return null;
    }
}
