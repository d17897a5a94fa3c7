// Stand-in for an InMobi SDK internal (z7_2), only as far as the app's merged dispatch classes call it;
// with the SDK absent it does nothing.
package com.inmobi.media;

public final class z7_2 {
    public static Object a(Tf_2 component, xi owner) {
        return kotlin.Unit.INSTANCE;
    }

    /** The form app.dispatch3.LottieViewFactory kind 0 calls. */
    public static Object a(xi owner) {
        return kotlin.Unit.INSTANCE;
    }
}
