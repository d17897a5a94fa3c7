/*
 * Coroutine body that sends two reminder events for the knowledge-detail notification screen, both
 * through the application context rather than the activity.
 */
package app.ui.actions

import strings.StringDecoder
import app.events.EventReporter
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.KnowledgeDetailNotifyActivity
import kotlinx.coroutines.CoroutineScope

class KnowledgeDetailInitCoroutine(
    private val activity: KnowledgeDetailNotifyActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val appContext = activity.applicationContext
        val eventAction = StringDecoder.decode("", "")
        EventReporter.sendReminderEvent(appContext, StringDecoder.decode("", ""), "")
        // Unlike the first event, which passes an empty action, this one carries the decoded
        // action.
        EventReporter.sendReminderEvent(appContext, StringDecoder.decode("", ""), eventAction)
    }
}
