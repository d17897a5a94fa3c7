// Stand-in for an InMobi SDK internal (com.inmobi.media.ch_2), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

public final class ch_2 {
    public static Object a(String value) {
        return null;
    }
}
