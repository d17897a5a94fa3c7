// Stand-in for a Moloco ads SDK internal (com.moloco.sdk.service_locator.i_2), as far as app.dispatch3.FactorySupplier calls it (no client); it does nothing.
package com.moloco.sdk.service_locator;

public class i_2 {
    public static Object b() {
        return null;
    }
}
