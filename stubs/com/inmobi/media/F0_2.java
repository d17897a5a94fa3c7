// Stand-in for an InMobi SDK internal (com.inmobi.media.F0_2), only as far as the app's merged dispatch classes call it; with the SDK absent it answers nothing.
package com.inmobi.media;

public final class F0_2 {
    public static Object a() {
        return null;
    }
}
