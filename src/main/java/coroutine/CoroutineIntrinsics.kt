/*
 * Creates or starts coroutines from suspend lambdas without going through a dispatcher. It picks a
 * wrapper continuation according to whether the completion's context is exactly
 * EmptyCoroutineContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

public object CoroutineIntrinsics {

    /**
     * If block is already a BaseContinuationImpl, its create method builds the coroutine.
     * Otherwise the lambda is wrapped in ReceiverCoroutine or ContextReceiverCoroutine, which
     * calls it on the first resume.
     */
    @JvmStatic
    public fun <T> createCoroutineUnintercepted(
        receiver: Continuation<*>,
        completion: Continuation<T>,
        block: suspend Continuation<*>.() -> T
    ): Continuation<Unit> =
        if (block !is BaseContinuationImpl) {
            val context = completion.context
            // This is an identity check, so only the EmptyCoroutineContext object selects the
            // restricted wrapper.
            if (context === EmptyCoroutineContext)
                ReceiverCoroutine(completion, receiver, block) as Continuation<Unit>
            else
                ContextReceiverCoroutine(completion, context, block, receiver) as Continuation<Unit>
        } else
            block.create(receiver, completion)

    // Reads the suspension marker; the value is not used.
    @JvmStatic
    public fun touchCoroutineSuspended() {
        COROUTINE_SUSPENDED
    }

    /**
     * Only a ContinuationImpl can have its context's interceptor wrap it; any other continuation
     * is returned unchanged.
     */
    @JvmStatic
    public fun <T> Continuation<T>.intercepted(): Continuation<T> =
        ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>

    @JvmStatic
    public fun <R, T> (suspend R.() -> T).startCoroutineUninterceptedOrReturn(
        receiver: R,
        completion: Continuation<T>
    ): Any? {
        val context = completion.context
        val wrapped: BaseContinuationImpl =
            if (context === EmptyCoroutineContext)
                RootCoroutine(completion)
            else
                ContextRootCoroutine(completion, context)
        // The block runs immediately with the wrapper as its continuation. The return value is
        // either the block's result or COROUTINE_SUSPENDED, in which case the result later reaches
        // completion through the wrapper.
        return (this as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, wrapped)
    }
}
