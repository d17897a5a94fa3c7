// Stand-in for an InMobi SDK internal (ai), as far as app.dispatch3.ArgFunction calls it; with the SDK absent it does nothing.
package com.inmobi.media;

public class ai {
    public static Object a(N2_2 item) {
        return kotlin.Unit.INSTANCE;
    }

    /** app.dispatch3.CleanupRunnable's call; nothing to clean up. */
    public static void c() {
    }
}
