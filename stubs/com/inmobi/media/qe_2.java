// Stand-in for an InMobi SDK internal (qe_2), only as far as app/notes/SelectionCallback (kind 3) calls it;
// with the SDK absent it does nothing.
package com.inmobi.media;

public class qe_2 {
    public static Object a(He_2 target, short value) {
        return kotlin.Unit.INSTANCE;
    }
}
