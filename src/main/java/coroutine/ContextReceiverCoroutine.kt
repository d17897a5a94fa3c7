/*
 * Wraps a suspend lambda and its receiver in a continuation that carries a non-empty context, so
 * it starts only when first resumed. That resume rethrows any failure, then calls the block with
 * the receiver and this continuation. A suspended block's final result arrives on the second
 * resume, and a third resume throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ContextReceiverCoroutine<T>(
    completion: Continuation<T>,
    context: CoroutineContext,
    val block: suspend Continuation<*>.() -> T,
    val receiver: Continuation<*>
) : ContinuationImpl(completion as Continuation<Any?>, context) {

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
