// Stand-in for an InMobi SDK internal (com.inmobi.media.Kj), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

import android.graphics.Bitmap;

public class Kj {
    public static void a(bk target, Bitmap bitmap) {
    }
}
