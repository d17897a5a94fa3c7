// Stand-in for an InMobi SDK internal (com.inmobi.media.V8_2), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

public class V8_2 {
    public static void a(Y5_2 target) {
    }
}
