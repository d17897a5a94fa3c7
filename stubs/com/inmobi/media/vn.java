// Stand-in for an InMobi SDK internal (com.inmobi.media.vn), only as far as the app's merged dispatch classes
// call it; with the SDK absent it does nothing.
package com.inmobi.media;

public class vn {
    public static Object a(vn target) {
        return kotlin.Unit.INSTANCE;
    }
}
