package app.api

import api.message.SendErrorHandler
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow error handler that passes the cause to handler. The collector is never used, so nothing is
 * emitted after an error.
 */
public class NextErrorContinuation<T>(public val handler: SendErrorHandler) : suspend (FlowCollector<T>, Throwable) -> Unit {
    public var error: Throwable? = null

    // Each call works on a fresh instance, so the stored error belongs to that call.
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable) {
        val continuation = NextErrorContinuation<T>(handler)
        continuation.error = cause
        continuation.invokeSuspend()
    }

    public fun invokeSuspend() {
        handler(error)
    }
}
