// Stand-in for an InMobi SDK internal (com.inmobi.media.cl), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class cl {
    public static void a(cl target, com.inmobi.ads.InMobiAdRequestStatus status) {
    }

    public static void a(cl target, Fk argument) {
    }

    public static void a(cl target, AdMetaInfo info) {
    }

    public static void a(cl target) {
    }
}
