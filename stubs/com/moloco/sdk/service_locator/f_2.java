// Stand-in for a Moloco ads SDK service locator entry (service_locator.f_2), only a() and b() that app.dispatch3.ModuleFactorySupplier kind 3 calls: with the SDK absent each provider gives no service.
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.M_2;
import com.moloco.sdk.internal.services.x_2;

import kotlin.jvm.functions.Function0;

public final class f_2 {
    private f_2() {
    }

    public static Function0<x_2> a() {
        return () -> null;
    }

    public static Function0<M_2> b() {
        return () -> null;
    }
}
