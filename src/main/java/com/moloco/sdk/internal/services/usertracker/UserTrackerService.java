/*
 * Provides an identifier through a suspend-style call that returns either the value or the
 * suspension marker.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserTrackerService {
    @Nullable
    Object getIdentifier(@NotNull ContinuationImpl continuation);
}
