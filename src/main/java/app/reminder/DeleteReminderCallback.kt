package app.reminder

import app.alarm.AlarmStore
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.ReminderActivity
import feedback.Alarm
import reminder.notification.AlarmScheduler

/** Confirms deleting [alarm]: marks it deleted, schedules the remaining reminders and shows the list again. */
class DeleteReminderCallback(val alarm: Alarm, val activity: ReminderActivity) : () -> Unit {
    override fun invoke() {
        alarm.isDeleted = true
        AlarmStore.saveAlarm(alarm)
        AlarmScheduler.scheduleReminder(activity)
        activity.viewModel.loadAllReminders(activity)
    }
}
