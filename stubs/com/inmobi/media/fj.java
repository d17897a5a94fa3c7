// Stand-in for an InMobi SDK internal (fj), as far as app.dispatch3.FactorySupplier calls it; with the SDK absent it does nothing.
package com.inmobi.media;

public class fj {
    public static Object a() {
        return null;
    }
}
