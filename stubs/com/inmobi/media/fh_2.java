// Stand-in for an InMobi SDK internal (com.inmobi.media.fh_2), only as far as the app's merged dispatch classes call it; with the SDK absent it answers nothing.
package com.inmobi.media;

public final class fh_2 {
    public static Object f() {
        return null;
    }
}
