/*
 * Keeps the shared logger, clock and scope as lazily built singletons, plus a volatile slot for
 * the Sdk instance, which starts null and stays null until something assigns it.
 */
package com.moloco.sdk.service_locator;

import clock.ClockSupplier;

import com.moloco.sdk.internal.Sdk;

import app.dispatch3.ServiceSupplier2;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import query.QuerySupplier;

public final class SdkHolder {

    @NotNull
    public static final SdkHolder INSTANCE = new SdkHolder();

    @NotNull
    public static final Lazy lazyLogger$delegate = LazyKt.lazy(new ServiceSupplier2(3));

    @NotNull
    public static final Lazy lazyClock$delegate = LazyKt.lazy(new ClockSupplier(5));

    @NotNull
    public static final Lazy lazyScope$delegate = LazyKt.lazy(new QuerySupplier(2));

    /**
     * Declared volatile so a write from one thread is seen by readers on other threads without
     * locking.
     */
    @Nullable
    public static volatile Sdk sdkInstance;
}
