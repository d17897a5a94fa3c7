/*
 * Runs a suspend lambda without a receiver as a restricted continuation whose completion is F_2.a.
 * The first resume rethrows any incoming failure and calls the block with this continuation. A
 * second resume returns the suspended block's result, and any later resume throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine

import io.ktor.utils.io.F_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

internal class LambdaCoroutine(val block: suspend () -> Any?) : RestrictedContinuationImpl(F_2.a) {

    var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                state = 1
                result.getOrThrow()
                return (block as Function1<Continuation<Any?>, Any?>).invoke(this)
            }
            1 -> {
                state = 2
                return result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
    }
}
