/*
 * Gives callers the Default dispatcher for CPU-bound coroutine work.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherRegistry {
    val defaultDispatcher: CoroutineDispatcher get() = Dispatchers.Default
}
