/*
 * Coroutine body that clears the owning InitCacheImpl's preferences. When run, it removes every
 * entry through one editor and commits. create copies the body for a new completion, and invoke
 * creates that copy and starts it with Unit. invokeSuspend does the work without ever suspending,
 * so the whole clear finishes in one call.
 */
package com.moloco.sdk.internal.services.init;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.moloco.sdk.internal.services.init.InitCacheImpl$clearAll$2", f = "InitCache.kt", l = {}, m = "invokeSuspend")
public final class ClearAllContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InitCacheImpl this$0;

    public ClearAllContinuation(InitCacheImpl owner, Continuation<? super ClearAllContinuation> completion) {
        super(2, (Continuation) completion);
        this.this$0 = owner;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ClearAllContinuation(this.this$0, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ClearAllContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any preference is touched.
        ResultKt.throwOnFailure(result);
        this.this$0.preferences.edit().clear().commit();
        return Unit.INSTANCE;
    }
}
