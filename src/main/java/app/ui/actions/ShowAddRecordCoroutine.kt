/*
 * Sends one event name to three reporting helpers, but only while the activity is neither
 * finishing nor destroyed.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPResultActivity
import app.events.EventReporter
import strings.StringDecoder
import app.util.InstallTracker

class ShowAddRecordCoroutine(private val activity: BPResultActivity) {
    fun run() {
        val activity = activity
        // run is not suspend, so all three calls execute synchronously on the caller's thread.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val eventName = StringDecoder.decode("", "")
            EventReporter.sendFirstAndHomeEvent(activity.applicationContext, eventName)
            InstallTracker.trackRetention(activity, eventName)
            EventReporter.reportNewUser(activity, eventName)

        }
    }
}
