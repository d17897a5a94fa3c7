// Stand-in for an InMobi SDK internal (oe_2), as far as app.dispatch3.ClickListener2 calls it; with the SDK absent it does nothing.
package com.inmobi.media;

import android.view.View;

public class oe_2 {
    public static void a(oe_2 item, View view) {
    }

    /** The other click step (app.dispatch3.ActionClickListener2 kind 0). */
    public static void b(oe_2 item, View view) {
    }
}
