/*
 * Sends the reports tied to showing the home screen, in order: a home event, a torvimex event, a
 * new-user event and a measurement report. Each report uses the application context. Nothing is
 * sent once the fragment is detached or lacks a context.
 */
package app.settings

import strings.StringDecoder

import androidx.lifecycle.lifecycleScope
import app.events.EventReporter
import app.events.SendNewUserEventJob
import app.measure2.MeasureReporter
import androidx.appcompat.app.AppCompatActivity
import app.text.StringUtils2
import reporting.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendHomeShowEventCoroutine(
    private val fragment: HomeFragment
) {
    suspend fun run() {
        if (!fragment.isAdded) return
        val context = fragment.context ?: return
        val app = context.applicationContext?: return
        val eventName = StringDecoder.decode("", "")
        // As in the next block, the else branch would add a trailing # to the event name.
        if (StringUtils2.isEmpty("")) {
            ErrorReporter.report(app.applicationContext, "home", eventName)
        } else {
            ErrorReporter.report(app.applicationContext, "home", eventName + "#")
        }
        val torviMexEvent = StringDecoder.decode("", "")
        val torviMexContext = app.applicationContext
        if (StringUtils2.isEmpty("")) {
            ErrorReporter.report(torviMexContext.applicationContext, "torvimex", torviMexEvent)
        } else {
            ErrorReporter.report(torviMexContext.applicationContext, "torvimex", torviMexEvent + "#")
        }
        val newUserEventName = StringDecoder.decode("", "")
        // An AppCompatActivity runs the new-user job on its lifecycle scope with the IO
        // dispatcher. Any other context calls EventReporter directly from this coroutine.
        if (app is AppCompatActivity) {
            app.lifecycleScope.launch(Dispatchers.IO) {
                SendNewUserEventJob(app, newUserEventName).run()
            }
        } else {
            EventReporter.reportNewUser(app.applicationContext, newUserEventName)
        }
        // Type 0 makes the supplier return a decoded string.
        val reportKey = SwitchSupplier(0)
        MeasureReporter.report(app, reportKey)
    }

}
