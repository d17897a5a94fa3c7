// Stand-in for an InMobi SDK internal (go), only as far as the app's merged dispatch classes call it;
// with the SDK absent it does nothing.
package com.inmobi.media;

import android.view.View;

public final class go {
    public static Object a(View view, Fi event) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object b(View view, Fi event) {
        return kotlin.Unit.INSTANCE;
    }
}
