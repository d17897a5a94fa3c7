/*
 * Schedules work after a delay, either with no target or for a given DelayTarget; both methods
 * return a nullable Unit.
 */
package com.moloco.sdk.internal.services.init;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DelayScheduler {
    @Nullable
    Unit schedule(long delay);

    @Nullable
    Unit scheduleWithTarget(@NotNull DelayTarget target, long delay);
}
