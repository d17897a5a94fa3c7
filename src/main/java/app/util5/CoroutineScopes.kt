/*
 * Holds two process-wide scopes, one on the IO dispatcher and one on the main dispatcher, each
 * with its own job from SupervisorJobFactory. The launch shortcut runs on the main scope. Nothing
 * here cancels either scope.
 */
package app.util5

import app.factory.SupervisorJobFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineScopes {
    val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJobFactory.create())

    val mainScope = CoroutineScope(Dispatchers.Main + SupervisorJobFactory.create())

    /** Runs [block] in [mainScope]. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = mainScope.launch(block = block)
}
