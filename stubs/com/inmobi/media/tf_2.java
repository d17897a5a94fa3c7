// Stand-in for an InMobi SDK internal (tf_2), only as far as the app's merged dispatch classes call it;
// with the SDK absent it does nothing.
package com.inmobi.media;

public class tf_2 {
    public static Object a(tf_2 component, Throwable error) {
        return kotlin.Unit.INSTANCE;
    }
}
