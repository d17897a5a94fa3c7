// Stand-in for an InMobi SDK internal (Ha), only as far as the app's merged dispatch classes call it;
// with the SDK absent it does nothing.
package com.inmobi.media;

public class Ha {
    public static Object a(Ha component, bf_2 layout) {
        return kotlin.Unit.INSTANCE;
    }

    public static void a(Ha component, String url, String uid) {
    }

    public static void c(Ha component) {
    }
}
