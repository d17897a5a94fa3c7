// Stand-in for a Moloco SDK internal (a service locator entry), only as far as the app's merged dispatch classes read it; with the SDK absent it holds nothing.
// Also: Stand-in for a Moloco ads SDK internal (com.moloco.sdk.service_locator.j_2), as far as app.dispatch3.FactorySupplier calls it (no client); it does nothing.
package com.moloco.sdk.service_locator;

public final class j_2 {
    public static final kotlin.Lazy<Object> c = kotlin.LazyKt.lazy(com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.o_2::new);

    public static Object a() {
        return null;
    }
}
