// Stand-in for an InMobi SDK internal (com.inmobi.media.sd_2), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

public class sd_2 {
    public static Object a(sd_2 target) {
        return null;
    }
}
