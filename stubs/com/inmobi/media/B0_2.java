// Stand-in for an InMobi SDK internal (com.inmobi.media.B0_2), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

public class B0_2 {
    public static void a(B0_2 target) {
    }
}
