/*
 * Holds the lazily created SDK instance, built once by SdkFactory with 1 on the first getValue.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.SdkFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class SdkLocator {

    @NotNull
    public static final Lazy instance$delegate = LazyKt.lazy(new SdkFactory(1));
}
