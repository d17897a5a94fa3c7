// Stand-in for an InMobi SDK internal (com.inmobi.media.e2_2), only as far as the app's merged dispatch classes
// call it; with the SDK absent it does nothing.
package com.inmobi.media;

public class e2_2 {
    public static Object a(e2_2 component, i6_2 item) {
        return kotlin.Unit.INSTANCE;
    }

    public static void f(e2_2 target) {
    }

    public static Object e(e2_2 target) {
        return kotlin.Unit.INSTANCE;
    }

    public static void c(e2_2 target) {
    }

    /** The step app.dispatch3.ActivityRecreateRunnable kind 0 runs. */
    public static Object a(e2_2 component) {
        return kotlin.Unit.INSTANCE;
    }
}
