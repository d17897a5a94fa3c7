// Stand-in for an InMobi SDK internal (com.inmobi.media.c_2), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

public class c_2 {
    public static Object a(c_2 target, C5_2 argument) {
        return kotlin.Unit.INSTANCE;
    }
}
