/*
 * Logs each event name in the array synchronously through ErrorReporter, in array order. Each name
 * is sent alone if text is blank, or as "name#text" otherwise. An empty array logs nothing.
 */
package app.analytics2

import androidx.activity.ComponentActivity
import reporting.ErrorReporter

class SendActivityEventsTask(private val events: Array<String>, private val activity: ComponentActivity, private val text: String) {

    fun run() {
        for (event in events) {
            val context = activity.applicationContext
            if (text.isBlank()) {
                ErrorReporter.logEvent(context.applicationContext, "torvimex", event)
            } else {
                ErrorReporter.logEvent(context.applicationContext, "torvimex", event + "#" + text)
            }
        }
    }
}
