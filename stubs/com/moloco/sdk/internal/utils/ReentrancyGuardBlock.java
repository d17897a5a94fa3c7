// Stand-in for a Moloco SDK internal: the guarded block run under its mutex; it answers null.
package com.moloco.sdk.internal.utils;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.sync.Mutex;

public class ReentrancyGuardBlock implements Function2<CoroutineScope, Continuation<? super Object>, Object> {
    public ReentrancyGuardBlock(Mutex mutex, Function1 callback, Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Object> continuation) {
        return null;
    }
}
