/*
 * Gives callers the Main dispatcher, which runs coroutines on Android's UI thread.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object MainDispatchers {
    val dispatcher: CoroutineDispatcher get() = Dispatchers.Main
}
