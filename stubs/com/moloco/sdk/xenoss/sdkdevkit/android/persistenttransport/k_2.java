// Stand-in for a Moloco ads SDK internal (com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.k_2), the transport app.dispatch3.FactorySupplier builds; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

public class k_2 {
    public k_2(Object client) {
    }
}
