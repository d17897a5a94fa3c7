/*
 * Exposes a given context as a coroutine scope whose close() cancels that context's job, so a use
 * block ends the scope.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ContextScope(override val coroutineContext: CoroutineContext) : CoroutineScope, AutoCloseable {

    override fun close() {
        coroutineContext.cancel()
    }
}
