/*
 * Holds seven lazily built core singletons, each created by its supplier on the first getValue and
 * cached by the Kotlin lazy for later calls. getInitService and getStorage cast the cached values.
 * EventServices reads these two and lazyEvents$delegate to build each EventService, so the first
 * such build creates them.
 */
package com.moloco.sdk.service_locator;

import bridge.BridgeObjectSupplier;
import bridge.BridgeServiceFactory;
import bridge.StorageSupplier;

import com.moloco.sdk.internal.services.InitServiceApi;
import com.moloco.sdk.internal.services.StorageService;
import com.moloco.sdk.internal.services.bidtoken.BidTokenFactory;

import app.dispatch3.DefaultValueSupplier;

import factories.EventsFactory;
import factories.NetworkFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class CoreServices {

    @NotNull
    public static final Lazy lazyInitService$delegate = LazyKt.lazy(new DefaultValueSupplier(1));

    @NotNull
    public static final Lazy lazyStorage$delegate = LazyKt.lazy(new StorageSupplier(1));

    @NotNull
    public static final Lazy lazyTracker$delegate = LazyKt.lazy(new BridgeServiceFactory(2));

    @NotNull
    public static final Lazy lazyEvents$delegate = LazyKt.lazy(new EventsFactory(3));

    @NotNull
    public static final Lazy lazyNetwork$delegate = LazyKt.lazy(new NetworkFactory(2));

    @NotNull
    public static final Lazy lazyBidToken$delegate = LazyKt.lazy(new BidTokenFactory(1));

    @NotNull
    public static final Lazy lazyConfig$delegate = LazyKt.lazy(new BridgeObjectSupplier(2));

    /**
     * Returns the same instance on every call once it has been built.
     */
    @NotNull
    public static final InitServiceApi getInitService() {
        return (InitServiceApi) lazyInitService$delegate.getValue();
    }

    @NotNull
    public static final StorageService getStorage() {
        return (StorageService) lazyStorage$delegate.getValue();
    }
}
