// Stand-in for an InMobi SDK internal (com.inmobi.media.Jc), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class Jc {
    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}
