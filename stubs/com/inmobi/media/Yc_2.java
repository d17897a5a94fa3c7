// Stand-in for an InMobi SDK internal (com.inmobi.media.Yc_2), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

public class Yc_2 {
    public static Object e(Yc_2 target) {
        return kotlin.Unit.INSTANCE;
    }
}
