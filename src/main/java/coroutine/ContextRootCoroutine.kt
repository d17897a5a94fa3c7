/*
 * Passes its resume result straight through for a completion with a non-empty context, rethrowing
 * a failure; startCoroutineUninterceptedOrReturn picks it for that case.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ContextRootCoroutine<T>(completion: Continuation<T>, context: CoroutineContext) :
    ContinuationImpl(completion as Continuation<Any?>, context) {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return result.getOrThrow()
    }
}
