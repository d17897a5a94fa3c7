// Stand-in for an InMobi SDK internal (com.inmobi.media.Sn), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

import android.view.View;

public final class Sn {
    public static Object a(View view, Rn target) {
        return kotlin.Unit.INSTANCE;
    }
}
