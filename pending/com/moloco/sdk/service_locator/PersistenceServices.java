/*
 * Caches storage-side singletons: a registry, preferences, a store and a persistent transport,
 * each built by its supplier on first getValue and reused afterwards. Only the registry and the
 * transport have typed getters; EventServices reads lazyPreferences$delegate directly and casts it
 * to PreferencesService.
 */
package com.moloco.sdk.service_locator;

import ads.AdsServiceFactory;

import analytics.AnalyticsSupplier;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;

import app.dispatch3.FactorySupplier2;
import app.dispatch3.ModuleFactorySupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import registry.Registry;

public final class PersistenceServices {

    @NotNull
    public static final Lazy lazyRegistry$delegate = LazyKt.lazy(new ModuleFactorySupplier(3));

    @NotNull
    public static final Lazy lazyPreferences$delegate = LazyKt.lazy(new FactorySupplier2(3));

    @NotNull
    public static final Lazy lazyStore$delegate = LazyKt.lazy(new AnalyticsSupplier(2));

    @NotNull
    public static final Lazy lazyTransport$delegate = LazyKt.lazy(new AdsServiceFactory(5));

    @NotNull
    public static final Registry getRegistry() {
        return (Registry) lazyRegistry$delegate.getValue();
    }

    @NotNull
    public static final PersistentTransport getPersistentTransport() {
        return (PersistentTransport) lazyTransport$delegate.getValue();
    }
}
