/*
 * Holds a suspend lambda and its receiver under RestrictedContinuationImpl, for completions whose
 * context is EmptyCoroutineContext. state goes from 0 to 1 when the block is called with the
 * receiver and this continuation, and from 1 to 2 when a suspended block's result comes back. Any
 * resume after that throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

internal class ReceiverCoroutine<T>(
    completion: Continuation<T>,
    val receiver: Continuation<*>,
    val block: suspend Continuation<*>.() -> T
) : RestrictedContinuationImpl(completion as Continuation<Any?>) {

    var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                state = 1
                result.getOrThrow()
                return (block as Function2<Continuation<*>, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                state = 2
                return result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
    }
}
