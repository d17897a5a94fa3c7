/*
 * Wires event-related services on demand. Three lazies cache the events, user tracker and event
 * sink objects. createEventService assembles a new EventService from these plus lazies held by
 * CoreServices, PersistenceServices and AppServices. Each getValue runs its supplier the first
 * time it is read, so calling createEventService forces every dependency it names to be built.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.EventsSupplier;
import com.moloco.sdk.internal.UserTrackerSupplier;
import com.moloco.sdk.internal.services.EventDispatcher;
import com.moloco.sdk.internal.services.LoadHistoryFallbackCoroutine;
import com.moloco.sdk.internal.services.PreferencesService;
import com.moloco.sdk.internal.services.events.EventService;
import com.moloco.sdk.internal.services.proto.ProtoService;
import com.moloco.sdk.internal.services.usertracker.UserTrackerService;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreEventSink;

import app.dispatch3.MultiSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class EventServices {

    @NotNull
    public static final Lazy lazyEvents$delegate = LazyKt.lazy(new EventsSupplier(1));

    @NotNull
    public static final Lazy lazyUserTracker$delegate = LazyKt.lazy(new UserTrackerSupplier(1));

    @NotNull
    public static final Lazy lazyEventSink$delegate = LazyKt.lazy(new MultiSupplier(2));

    @NotNull
    public static final EventService createEventService() {
        return new EventService(CoreServices.getInitService(), (PreferencesService) PersistenceServices.lazyPreferences$delegate.getValue(), CoreServices.getStorage(), (EventDispatcher) CoreServices.lazyEvents$delegate.getValue(), (UserTrackerService) lazyUserTracker$delegate.getValue(), (LoadHistoryFallbackCoroutine) AppServices.lazyOrtbService$delegate.getValue(), (ProtoService) AppServices.lazyCoreService$delegate.getValue(), (CoreEventSink) lazyEventSink$delegate.getValue());
    }
}
