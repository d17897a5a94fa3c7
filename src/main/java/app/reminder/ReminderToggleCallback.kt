/*
 * Called back with an alarm and a flag after a reminder dialog. For a non-null alarm, it reloads
 * the reminders and stores in isopenAlarmClockRemind whether any reminder is enabled. It
 * reschedules only when the flag is true, whether or not an alarm came back.
 */
package app.reminder

import app.alarm.AppDataPrefs
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.ReminderActivity
import feedback.Alarm
import reminder.notification.AlarmScheduler
import strings.StringDecoder

class ReminderToggleCallback(val activity: ReminderActivity) : (Alarm?, Boolean) -> Unit {

    override fun invoke(alarm: Alarm?, enabled: Boolean) {
        if (alarm != null) {
            StringDecoder.decode("", "")
            val viewModel = activity.viewModel
            viewModel.loadAllReminders(activity)
            val dataPrefs = AppDataPrefs.instance
            // An enabled alarm settles the answer as true at once; otherwise any enabled
            // ReminderRow in the adapter's current data decides it.
            var hasEnabled = alarm.enabled
            if (!hasEnabled) {
                val adapter = activity.adapter
                val adapterData = adapter.data
                val hasActive = adapterData.any { item ->
                    item is ReminderRow && item.reminder.enabled
                }
                hasEnabled = hasActive
            } else {
                hasEnabled = true
            }
            dataPrefs.isopenAlarmClockRemind = hasEnabled
        }
        if (enabled) {
            AlarmScheduler.scheduleReminder(activity)
        }
    }
}
