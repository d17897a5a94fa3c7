// Stand-in for an InMobi SDK internal (com.inmobi.media.R5_2), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;

public class R5_2 {
    public static void b(WindowInsets insets, Context context) {
    }
}
