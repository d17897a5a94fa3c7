// Stand-in for an InMobi SDK internal (m1_2), only as far as the app's merged dispatch classes call it;
// with the SDK absent it does nothing.
package com.inmobi.media;

public class m1_2 {
    public static void b(m1_2 target) {
    }

    public static Object d(m1_2 target) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object a(m1_2 target) {
        return kotlin.Unit.INSTANCE;
    }

    /** The step app.dispatch3.JsonRequestIdRunnable kind 0 runs. */
    public static void c(m1_2 target) {
    }
}
