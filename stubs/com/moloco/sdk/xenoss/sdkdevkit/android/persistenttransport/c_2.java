// Stand-in for a Moloco ads SDK internal (com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.c_2), the persistent transport type app.dispatch3.FactorySupplier hands on; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

public class c_2 {
}
