/*
 * Receives the deferred's outcome as a nullable Throwable: null passes deferred.V() to
 * completer.a, a CancellationException sets completer.d and then clears a, b and c only if
 * cancel(true) on b's inner b succeeds, and any other throwable goes to completer.b.
 */
package app.future

import java.util.concurrent.CancellationException

class FutureCompletionHandler(
    val completer: h1.b_2.a_2<Any?>,
    val deferred: xg.T_2<*>
) : (Throwable?) -> Unit {
    override fun invoke(th: Throwable?) {
        if (th != null) {
            if (th is CancellationException) {
                completer.d = true
                completer.b?.let { cancellationFuture ->
                    if (cancellationFuture.b.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            } else {
                completer.b(th)
            }
        } else {
            completer.a(deferred.V())
        }
    }
}
