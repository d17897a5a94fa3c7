// Stand-in for an InMobi SDK internal (com.inmobi.media.q_2), only as far as app.ui.actions.ActivitySupplier (kind 2) calls it; with the SDK absent it does nothing.
package com.inmobi.media;

import android.content.Context;

public class q_2 {
    public static void a(Context context) {
    }
}
