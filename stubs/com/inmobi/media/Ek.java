// Stand-in for an InMobi SDK internal (Ek), only as far as the app's merged dispatch classes call it;
// with the SDK absent it does nothing.
package com.inmobi.media;

public class Ek {
    public static Object a(Ek component, N2_2 event) {
        return kotlin.Unit.INSTANCE;
    }
}
