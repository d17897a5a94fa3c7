/*
 * Reports the given event name under the home category through ErrorReporter. It first requires an
 * attached fragment with a context.
 */
package app.settings

import app.text.StringUtils2
import reporting.ErrorReporter

class SendEventCoroutine(
    private val fragment: HomeFragment, private val eventName: String
) {
    suspend fun run() {
        if (!fragment.isAdded) return
        val context = fragment.context ?: return
        val app = context.applicationContext ?: return
        // The else branch appends a trailing # to the event name.
        if (StringUtils2.isEmpty("")) {
            ErrorReporter.report(app.applicationContext, "home", eventName)
        } else {
            ErrorReporter.report(app.applicationContext, "home", "$eventName#")
        }
    }
}
