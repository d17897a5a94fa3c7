// Stand-in for a Moloco ads SDK internal (com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.d_2), the service locator entry of the persistent transport, made on first use; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

import kotlin.Lazy;
import kotlin.LazyKt;

public class d_2 {
    public static final Lazy<c_2> a = LazyKt.lazy(c_2::new);
}
