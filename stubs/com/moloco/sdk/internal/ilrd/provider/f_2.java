// Stand-in for a Moloco SDK internal (obfuscated ilrd.provider.f_2): only its field f that app/dispatch3/LifecycleSupplier (kind 2) hands on. It holds nothing.
package com.moloco.sdk.internal.ilrd.provider;

public class f_2 {
    public Object f;
}
