// Stand-in for a Moloco ads SDK internal (com.moloco.sdk.internal.error.api.a_2), the error API app.dispatch3.FactorySupplier builds; it does nothing.
package com.moloco.sdk.internal.error.api;

public class a_2 {
    public a_2(Object client, com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.c_2 transport) {
    }
}
