// Stand-in for an InMobi SDK internal (bp), as far as app.dispatch3.DefaultValueSupplier calls it; with the SDK absent it does nothing.
package com.inmobi.media;

public class bp {
    public static Object a() {
        return null;
    }
}
