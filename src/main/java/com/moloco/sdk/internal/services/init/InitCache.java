/*
 * Suspend-style cache contract: clearAll empties it, and fetchInitResponse takes an app key and
 * mediation info, which here must not be null, unlike in InitApi. Each method returns its result
 * or the coroutine suspension marker.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.publisher.MediationInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InitCache {
    @Nullable
    Object clearAll(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object fetchInitResponse(@NotNull String appKey, @NotNull MediationInfo mediationInfo, @NotNull ContinuationImpl continuation);
}
