/*
 * Suspends for the given number of milliseconds, then finishes the welcome activity; if the
 * coroutine is cancelled during the wait, the finish is skipped.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.WelcomeActivity
import kotlinx.coroutines.delay

class DelayedFullNativeFinishCoroutine(
    val delayMillis: Long,
    val activity: WelcomeActivity
) {
    suspend fun run() {
        delay(delayMillis)
        activity.finish()
    }
}
