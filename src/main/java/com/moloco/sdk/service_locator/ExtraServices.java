/*
 * Holds one lazily built singleton whose supplier, ExtraSupplier with 2, runs once on the first
 * getValue.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.ExtraSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class ExtraServices {

    @NotNull
    public static final Lazy lazyExtra$delegate = LazyKt.lazy(new ExtraSupplier(2));
}
