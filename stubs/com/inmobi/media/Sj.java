// Stand-in for an InMobi SDK internal (com.inmobi.media.Sj), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

import android.widget.ImageView;

public class Sj {
    public static void a(Vj target, ImageView view, Wf.o_2 image) {
    }
}
