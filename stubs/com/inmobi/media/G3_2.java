// Stand-in for an InMobi SDK internal (obfuscated G3_2), only the step the app's merged runnables call; with the SDK absent it does nothing.
package com.inmobi.media;

import android.view.ViewGroup;

public class G3_2 {
    public static void a(G3_2 item, ViewGroup parent, Uo view) {
    }
}
