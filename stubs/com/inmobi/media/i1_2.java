// Stand-in for an InMobi SDK internal (i1_2), only as far as app/notes/SelectionCallback (kind 2) calls it;
// with the SDK absent it does nothing.
package com.inmobi.media;

public class i1_2 {
    public static Object a(m1_2 target, W_2 value) {
        return kotlin.Unit.INSTANCE;
    }
}
