/*
 * Handles the result of an alarm toggle. When the flag is true it schedules a reminder. It then
 * reports an event whose name joins the activity's prefix with decoded parts, and may relaunch the
 * main screen. The mode set at construction picks the reporting channel.
 */
package app.ui.actions

import android.content.Intent
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity
import app.events.EventReporter
import feedback.Alarm
import functions.Function2
import reminder.notification.AlarmScheduler
import strings.StringDecoder

class HomeNavigationCallback(@JvmField val activity: InnerHomeActivity, @JvmField val mode: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, obj2: Any?): Any? {
        p1 as Alarm?
        val booleanValue = obj2 as Boolean
        val innerHomeActivity: InnerHomeActivity = this.activity
        if (booleanValue) {
            AlarmScheduler.scheduleReminder(innerHomeActivity)
        }
        val s: String
        val s1: String
        if (booleanValue) {
            s = ""
            s1 = ""
        } else {
            s = ""
            s1 = ""
        }
        val state = StringDecoder.decode(s, s1)
        // No event is sent when the prefix is empty. Mode 0 sends a home event, modes 1 and 2 send
        // both first and home events, and any other mode sends nothing.
        if (innerHomeActivity.getEventPrefix().length > 0) {
            val str: String =
                innerHomeActivity.getEventPrefix() + StringDecoder.decode("", "") + state
            val i = this.mode
            if (i == 0) {
                innerHomeActivity.sendHomeEvent(str)
            } else if (i == 1 || i == 2) {
                EventReporter.sendFirstAndHomeEvent(innerHomeActivity, str)
            }
        }
        // When the source matches, an intent for the LAUNCH_MAIN_ACTIVITY action, limited to this
        // app's package, opens page 0 and this activity finishes, so back does not return here.
        if (innerHomeActivity.source == StringDecoder.decode("", "")) {
            val intent: Intent = Intent()
            intent.setAction("android.intent.action.LAUNCH_MAIN_ACTIVITY")
            intent.setPackage(innerHomeActivity.getPackageName())
            intent.putExtra("page", 0)
            innerHomeActivity.startActivity(intent)
            innerHomeActivity.finish()
        }
        return Unit
    }
}
