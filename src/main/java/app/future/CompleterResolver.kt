package app.future

/**
 * Attaches a future's completer to the deferred: when the deferred completes, FutureCompletionHandler
 * completes, fails or cancels the future.
 */
class CompleterResolver(val deferred: xg.T_2<*>) : h1.b_2.c_2<Any?> {
    override fun a(completer: h1.b_2.a_2<Any?>): Any? {
        deferred.invokeOnCompletion(FutureCompletionHandler(completer, deferred))
        return deferred
    }
}
