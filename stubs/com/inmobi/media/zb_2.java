// Stand-in for an InMobi SDK internal (com.inmobi.media.zb_2), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

import com.google.android.gms.common.ConnectionResult;

public class zb_2 {
    public static void a(ConnectionResult result) {
    }
}
