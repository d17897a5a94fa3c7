/*
 * Runs as a coroutine body: it opens the alarm store when no session exists, reads all stored
 * alarms newest id first, makes sure types 0, 1 and 2 each have an alarm, and schedules reminders
 * only if notification permission is granted.
 */
package app.reminder

import app.alarm.AlarmStore
import com.android.module.framework.db.AlarmDao
import app.util.AppContextProvider
import feedback.Alarm
import app.permission.NotificationPermissionHelper
import reminder.notification.AlarmScheduler

/** Adds a default alarm for each reminder type that has none. */
class InitDefaultAlarmContinuation : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // If opening still leaves the session null, the query is skipped and the list stays empty.
        if (AlarmStore.session == null) {
            AlarmStore.openDatabase(AppContextProvider.getContext())
        }
        var alarms: List<Alarm> = emptyList()
        try {
            val localSession = AlarmStore.session
            if (localSession != null) {
                alarms = localSession.alarmDao.queryBuilder()
                    .orderDesc(AlarmDao.Properties.Id)
                    .list()
            }
        } catch (th: Throwable) {
            // A failed query is only printed and leaves the list empty, so every one of the three
            // types then gets a default alarm saved.
            th.printStackTrace()
        }
        // The same list is passed to all three calls; they never see each other's new alarms, but
        // each checks a different type.
        NotificationsHelper.ensureDefaultAlarm(0, alarms)
        NotificationsHelper.ensureDefaultAlarm(1, alarms)
        NotificationsHelper.ensureDefaultAlarm(2, alarms)
        val permissionHelper = NotificationPermissionHelper.instance
        val applicationContext = AppContextProvider.getContext()
        if (permissionHelper.hasPermission(applicationContext)) {
            val reminderContext = AppContextProvider.getContext()
            AlarmScheduler.scheduleReminder(reminderContext)
        }
    }
}
