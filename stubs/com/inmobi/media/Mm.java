// Stand-in for an InMobi SDK internal (com.inmobi.media.Mm), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

import android.view.View;

public class Mm {
    public static void a(Nm target, View view) {
    }
}
