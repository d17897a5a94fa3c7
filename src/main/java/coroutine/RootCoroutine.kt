/*
 * Pass-through continuation for an EmptyCoroutineContext completion: it returns the resume value
 * or rethrows the failure, so completion receives it unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

internal class RootCoroutine<T>(completion: Continuation<T>) : RestrictedContinuationImpl(completion as Continuation<Any?>) {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return result.getOrThrow()
    }
}
