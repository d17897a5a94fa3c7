/*
 * Hands the deferred, wrapped in a CompleterResolver, to h1.b_2.a and returns that call's result.
 */
package app.future

object ListenableFutureBuilder {
    fun toFuture(deferred: xg.T_2<*>): h1.b_2.d_2<*> {
        return h1.b_2.a(CompleterResolver(deferred))
    }
}
