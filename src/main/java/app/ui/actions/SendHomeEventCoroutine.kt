/*
 * Coroutine body that reports each given event name under the home category, swallowing any
 * failure.
 */
package app.ui.actions

import android.content.Context
import reporting.ErrorReporter
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity
import kotlinx.coroutines.CoroutineScope

class SendHomeEventCoroutine(
    private val eventNames: Array<String>,
    private val activity: InnerHomeActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any throwable is caught and printed, so one failing report stops the remaining names but
        // never reaches the caller.
        try {
            // An empty array reports nothing.
            for (eventName in eventNames) {
                val applicationContext: Context = activity.applicationContext
                if ("".isBlank())
                    ErrorReporter.report(applicationContext.applicationContext, "home", eventName)
                else
                    ErrorReporter.report(applicationContext.applicationContext, "home", eventName + "#")
            }
        } catch (exception: Throwable) {
            exception.printStackTrace()
        }
    }
}
