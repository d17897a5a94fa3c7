// Stand-in for an InMobi SDK internal (an error relay) that the merged dispatch class
// app/dispatch3/FloatAlphaConsumer (kind 0) hands a Throwable; with the SDK absent it relays nothing.
package com.inmobi.media;

public final class z5_2 {
    public static Object a(z5_2 relay, Throwable error) {
        return kotlin.Unit.INSTANCE;
    }
}
