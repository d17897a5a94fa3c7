// Stand-in for a Moloco ads SDK internal (persistenttransport.n_2), the wrapper app/ads2/ServiceFactory builds over an o_2; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

public class n_2 {
    public n_2(o_2 delegate) {
    }
}
