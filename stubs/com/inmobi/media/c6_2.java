// Stand-in for an InMobi SDK internal (c6_2), only as far as app/notes/SelectionCallback (kind 1) calls it;
// with the SDK absent it does nothing.
package com.inmobi.media;

public class c6_2 {
    public static Object a(c6_2 target, String value) {
        return kotlin.Unit.INSTANCE;
    }
}
