// Stand-in for an InMobi SDK internal (com.inmobi.media.gf_2), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

import java.util.Map;

public class gf_2 {
    public static Object a(Map.Entry<?, ?> entry) {
        return null;
    }
}
