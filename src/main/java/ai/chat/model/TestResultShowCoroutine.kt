/*
 * Runs a HealthTestResultTask for the event's test name on the IO dispatcher and suspends until it
 * finishes.
 */
package ai.chat.model

import android.content.Context
import app.analytics2.HealthTestResultTask
import app.chat.model.HealthTestViewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun testResultShow(
    context: Context,
    event: HealthTestViewData
) {
    withContext(Dispatchers.IO) {
        HealthTestResultTask(context, event.resData.testName).run()
    }
}
