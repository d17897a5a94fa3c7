/*
 * Process-wide container of five lazily built singletons. Only the error handler and the service
 * container have typed getters; the others are read through their public lazy fields. Each
 * supplier runs at most once, on the first getValue, so the getters return the same object on
 * every later call.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.error.ErrorHandler;
import com.moloco.sdk.internal.services.ServiceContainer;

import dialog.DialogSupplier;

import app.dispatch3.FactorySupplier;
import app.dispatch3.ServiceSupplier;
import app.dispatch3.SuccessCallback;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import theme.ThemeSupplier;

public final class Services {

    @NotNull
    public static final Lazy lazySuccess$delegate = LazyKt.lazy(new SuccessCallback(2));

    @NotNull
    public static final Lazy lazyTheme$delegate = LazyKt.lazy(new ThemeSupplier(3));

    @NotNull
    public static final Lazy services$delegate = LazyKt.lazy(new FactorySupplier(1));

    @NotNull
    public static final Lazy errorHandler$delegate = LazyKt.lazy(new ServiceSupplier(1));

    @NotNull
    public static final Lazy lazyDialog$delegate = LazyKt.lazy(new DialogSupplier(1));

    @NotNull
    public static final ErrorHandler getErrorHandler() {
        return (ErrorHandler) errorHandler$delegate.getValue();
    }

    @NotNull
    public static final ServiceContainer getServices() {
        return (ServiceContainer) services$delegate.getValue();
    }
}
