// Stand-in for an InMobi SDK internal (com.inmobi.media.a2_2), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class a2_2 {
    public static void a(a2_2 target, AdMetaInfo info) {
    }

    /** app.dispatch3.ViewTaskRunner (kind 2); no SDK work is done. */
    public static void a(a2_2 target, com.inmobi.ads.InMobiAudio audio) {
    }
}
