// Stand-in for an InMobi SDK internal (e_2), as far as app.dispatch3.IndexedSupplier calls it; with the SDK absent it does nothing.
package com.inmobi.media;

public class e_2 {
    public static Object a() {
        return null;
    }
}
