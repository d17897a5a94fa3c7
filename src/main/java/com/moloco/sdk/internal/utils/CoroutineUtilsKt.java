/*
 * Runs a suspending callback under a mutex guard, taking a direct path for nested calls.
 */
package com.moloco.sdk.internal.utils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.sync.Mutex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineUtilsKt {
    @Nullable
    public static final Object runWithReentrancyGuard(@NotNull Mutex mutex, @NotNull Function1 callback, @NotNull ContinuationImpl continuation) {
        ReentrancyGuardKey reentrancyGuardKey = new ReentrancyGuardKey(mutex);
        // already inside the guarded block on this coroutine: run it directly
        if (continuation.getContext().get(reentrancyGuardKey) != null) {
            return callback.invoke(continuation);
        }
        // Adds an element for this key to the context and runs a ReentrancyGuardBlock over the
        // mutex and callback, so nested calls made inside it find the key and take the direct
        // path.
        return BuildersKt.withContext(new ReentrancyGuardElement(reentrancyGuardKey), new ReentrancyGuardBlock(mutex, callback, null), continuation);
    }
}
