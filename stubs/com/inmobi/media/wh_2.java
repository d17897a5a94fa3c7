// Stand-in for an InMobi SDK internal (wh_2), as far as app.dispatch3.ClipboardRunnable calls it; with the SDK absent it does nothing.
package com.inmobi.media;

import functions.InputCallback;

public class wh_2 {
    public static void a(InputCallback<?, ?> callback, Ah_2 item) {
    }
}
