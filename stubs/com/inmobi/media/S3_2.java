// Stand-in for an InMobi SDK internal (S3_2), as far as app.dispatch3.IndexedClickListener calls it; with the SDK absent it does nothing.
package com.inmobi.media;

import android.view.View;

public class S3_2 {
    public static void a(S3_2 item, View view) {
    }
}
