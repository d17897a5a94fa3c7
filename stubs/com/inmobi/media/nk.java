// Stand-in for an internal component of the InMobi SDK (com.inmobi.media.nk), only as far as the app's merged
// dispatch classes call it: a() gives the component's one instance. No SDK work is done.
package com.inmobi.media;

public final class nk {
    private static final nk INSTANCE = new nk();

    private nk() {
    }

    public static nk a() {
        return INSTANCE;
    }
}
