package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.recorder.AdviceSection;
import com.moloco.sdk.publisher.MediationInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspending call: the Object returned is either the result or the coroutine-suspended marker,
 * with the value then delivered through continuation.
 */
public interface InitApi {
    @Nullable
    Object invoke(@NotNull String appKey, @Nullable MediationInfo mediationInfo, @NotNull AdviceSection adviceSection, @NotNull ContinuationImpl continuation);
}
