/*
 * Sends a first-time event for the type through EventReporter, then records the same type with an
 * empty value, in that order, using the application context.
 */
package app.analytics2

import androidx.activity.ComponentActivity
import app.events.EventReporter

class SendFirstEventTask(private val activity: ComponentActivity, private val type: String) {

    fun run() {
        val context = activity.applicationContext
        EventReporter.sendFirstEvent(context, type)
        EventReporter.recordEvent(context, "torvimex", type, "")
    }
}
