// Stand-in for a Moloco SDK internal: the context key of its reentrancy guard, one per mutex.
package com.moloco.sdk.internal.utils;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.sync.Mutex;

public class ReentrancyGuardKey implements CoroutineContext.Key<ReentrancyGuardElement> {
    public ReentrancyGuardKey(Mutex mutex) {
    }
}
