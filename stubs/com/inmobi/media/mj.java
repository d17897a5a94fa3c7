// Stand-in for an internal component of the InMobi SDK (com.inmobi.media.mj), only as far as the
// app's merged dispatch classes call it: a() and b() give the component's one instance. No SDK work is done.
package com.inmobi.media;

public final class mj {
    private static final mj INSTANCE = new mj();

    private mj() {
    }

    public static mj a() {
        return INSTANCE;
    }

    public static mj b() {
        return INSTANCE;
    }
}
