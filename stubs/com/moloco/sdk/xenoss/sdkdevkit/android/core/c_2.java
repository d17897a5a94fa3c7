// Stand-in for an internal component of the Moloco SDK (com.moloco.sdk.xenoss.sdkdevkit.android.core.c_2),
// only as far as the app's merged dispatch class ComponentSupplier creates it. It holds nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.core;

public final class c_2 {
    /** The component's user agent text, made on first use; empty, as no SDK runs here. */
    public final kotlin.Lazy<String> a = kotlin.LazyKt.lazy(() -> "");

    public c_2() {
    }
}
