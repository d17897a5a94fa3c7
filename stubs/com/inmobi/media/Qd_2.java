// Stand-in for an InMobi SDK internal (Qd_2), as far as app.dispatch3.LazyProvider calls it; with the SDK absent it does nothing.
package com.inmobi.media;

public class Qd_2 {
    public static Object b(Qd_2 item) {
        return null;
    }
}
