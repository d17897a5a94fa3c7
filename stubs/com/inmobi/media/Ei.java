// Stand-in for an InMobi SDK internal (com.inmobi.media.Ei), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

public class Ei {
    public static void a(Jo target, Yi event, Fi item, xi component) {
    }

    public static void b(Jo target, Yi event, Fi item, xi component) {
    }
}
