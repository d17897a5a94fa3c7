/*
 * Drains AdSimpleManager's pending task queue, then invokes the splash thunk.
 */
package app.ads

import app.ui.actions.SplashSdkThunk
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.splashResumeCoroutine(t: SplashSdkThunk) {
    AdSimpleManager.runPendingTasks()
    t.invoke()
}
