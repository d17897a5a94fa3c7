// Stand-in for kotlinx.coroutines' launch under the release build's renamed name (app/popup/LambdaDispatcher
// kind 4 passes an SDK block that is no coroutine here): it starts nothing.
package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

object CoroutineUtils {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Any?, mask: Int): Job? = null
}
