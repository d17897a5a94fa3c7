/*
 * Builds an event name and reports it through EventReporter twice, once as the first and home
 * event and once as a new-user report.
 */
package app.ui.actions

import app.events.EventReporter
import strings.StringDecoder
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity

internal fun BPAddRecordShowEventCoroutine(activity: BPAddRecordActivity) {
    val eventName = StringDecoder.decode("", "")
    EventReporter.sendFirstAndHomeEvent(activity.applicationContext, eventName)
    EventReporter.reportNewUser(activity.applicationContext, eventName)
}
