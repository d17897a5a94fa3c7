// Stand-in for an internal component of the InMobi SDK (com.inmobi.media.Mc_2), only as far as the app's merged
// dispatch classes call it: d() gives the component's one instance, b() answers nothing. No SDK work is done.
// Also: Stand-in for an internal component of the InMobi SDK (com.inmobi.media.Mc_2), only as far as the app's merged
// dispatch classes call it: d() gives the component's one instance. No SDK work is done.
package com.inmobi.media;

public final class Mc_2 {
    private static final Mc_2 INSTANCE = new Mc_2();

    private Mc_2() {
    }

    public static Mc_2 d() {
        return INSTANCE;
    }

    public static Object b() {
        return null;
    }

    /** Reads a value of a bundle (BundleStringFunction); with the SDK absent there is none. */
    public static Object a(android.os.Bundle bundle, String key) {
        return null;
    }
}
