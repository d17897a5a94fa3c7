/*
 * Exposes a lazily built config object: ServiceFactory with kind 0 creates a ConfigService on
 * first access.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class ConfigLocator {

    @NotNull
    public static final Lazy config$delegate = LazyKt.lazy(new ServiceFactory(0));
}
