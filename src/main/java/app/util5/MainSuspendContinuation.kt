/*
 * Wraps a GuideStep2Coroutine so that invoking this object inside a coroutine passes the given
 * scope on to it.
 */
package app.util5

import app.settings.GuideStep2Coroutine
import kotlinx.coroutines.CoroutineScope

internal class MainSuspendContinuation(private val block: GuideStep2Coroutine) {
    suspend operator fun invoke(scope: CoroutineScope) {
        block.invoke(scope)
    }
}
