// Stand-in for an InMobi SDK internal (com.inmobi.media.i2_2), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class i2_2 {
    public static void b(i2_2 target, AdMetaInfo info) {
    }
}
