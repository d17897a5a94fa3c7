// Stand-in for a Ktor IO internal: a continuation that completes nothing. coroutine/LambdaCoroutine
// runs over it as its completion; it has the empty context and ignores what it is resumed with.
package io.ktor.utils.io;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class F_2 implements Continuation<Object> {
    public static final F_2 a = new F_2();

    private F_2() {
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
    }
}
