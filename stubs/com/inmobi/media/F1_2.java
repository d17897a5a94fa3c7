// Stand-in for an InMobi SDK internal (com.inmobi.media.F1_2), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

import com.google.android.gms.appset.AppSetIdInfo;

public class F1_2 {
    public static Object a(AppSetIdInfo info) {
        return null;
    }
}
