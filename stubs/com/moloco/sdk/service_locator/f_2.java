// Stand-in for a Moloco SDK internal (a service locator entry), only as far as the app's merged dispatch classes read it; with the SDK absent it holds nothing.
// Also: Stand-in for a Moloco ads SDK service locator entry (service_locator.f_2), only a() and b() that app.dispatch3.ModuleFactorySupplier kind 3 calls: with the SDK absent each provider gives no service.
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.M_2;
import com.moloco.sdk.internal.services.x_2;
import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class f_2 {
    public static final Lazy<Object> e = LazyKt.lazyOf(null);
    private f_2() {
    }

    public static Function0<x_2> a() {
        return () -> null;
    }

    public static Function0<M_2> b() {
        return () -> null;
    }
}
