/*
 * Groups reminder and notification helpers: ensureDefaultAlarm adds a default alarm for a type
 * that has none, show either starts the permanent notification or asks for permission, and
 * startForegroundNotification builds that notification and starts ForegroundNotificationService.
 * The service's static foregroundNotification field is shared state: it is set before the service
 * is started, reset to null if the start throws, and a non-null value stops later calls early. A
 * start is tried only while isAppInForeground finds the app's process at importance 100.
 */
package app.reminder

import app.alarm.AlarmStore
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import bloodpressure.bloodpressureapp.bloodpressuretracker.service.ForegroundNotificationService
import app.events.EventReporter
import feedback.Alarm
import app.notification.PermanentNotificationBuilder
import app.permission.NotificationPermissionHelper
import strings.StringDecoder

object NotificationsHelper {
    /**
     * Any alarm of this type, enabled or not, counts as a match and leaves the type alone.
     */
    fun ensureDefaultAlarm(type: Int, alarms: List<Alarm>) {
        val matchingAlarms = ArrayList<Alarm>()
        for (alarm in alarms) {
            if (alarm.type == type) {
                matchingAlarms.add(alarm)
            }
        }
        if (!matchingAlarms.isEmpty()) return
        // Type 0 defaults to 12:00, type 2 to 18:00, and every other type, type 1 included, to
        // 08:00.
        val hour = when (type) {
            0 -> 12
            2 -> 18
            else -> 8
        }
        val defaultAlarm = Alarm()
        defaultAlarm.type = type
        // 127 sets the seven lowest bits of repeatDays (binary 1111111).
        defaultAlarm.repeatDays = 127
        defaultAlarm.createTime = System.currentTimeMillis()
        defaultAlarm.hour = hour
        defaultAlarm.minute = 0
        defaultAlarm.enabled = true
        AlarmStore.saveAlarm(defaultAlarm)
    }

    /**
     * Home's once-a-run notification step: with the permission granted the permanent notification is
     * started, else the permission is asked for.
     */
    fun show(activity: Activity) {
        if (NotificationPermissionHelper.hasPermission(activity)) {
            startForegroundNotification(activity)
        } else {
            NotificationPermissionHelper.requestWithFallback(activity)
        }
    }

    fun isAppInForeground(context: Context): Boolean {
        var foreground = false
        try {
            val activityManager = context.getSystemService(ActivityManager::class.java)
            // A null process list returns false at once, and any exception during the query is
            // swallowed with the result left false.
            val runningAppProcesses = activityManager.getRunningAppProcesses() ?: return false
            val processInfo = context.packageName
            for (appProcess in runningAppProcesses) {
                // 100 is the foreground importance level
                if (appProcess.importance == 100 && appProcess.processName == processInfo) {
                    foreground = true
                }
            }
        } catch (e: Exception) {
        }
        return foreground
    }

    fun startForegroundNotification(context: Context) {
        val permissionHelper = NotificationPermissionHelper.instance
        // Both guards run before anything is built, so a missing permission or an existing
        // notification costs no work.
        if (!permissionHelper.hasPermission(context)) return
        val existingNotification = ForegroundNotificationService.foregroundNotification
        if (existingNotification != null) return
        try {
            val notificationData = NotificationContentBuilder(false)
            // Passing false selects the branch of bindViews that reads live HealthRecords values.
            val notification1 = PermanentNotificationBuilder.buildPermanentNotification(context, notificationData)
            val disableNotificationCheck = isAppInForeground(context)
            // The method stops unless the app is in the foreground; for an Activity context, the
            // activity must also be neither finishing nor destroyed.
            if (!disableNotificationCheck || context is Activity && (context.isFinishing || context.isDestroyed)) {
                return
            }
            // The field is read again after building, and the service is started only if it is
            // still null; if not, the start is skipped but the events below are still sent.
            val serviceNotification = ForegroundNotificationService.foregroundNotification
            if (serviceNotification == null) {
                val intent = Intent(context, ForegroundNotificationService::class.java)
                intent.setPackage(context.packageName)
                try {
                    // The notification is stored before the start call, and if
                    // startForegroundService throws, it is reset to null so the guard above
                    // doesn't block later calls.
                    ForegroundNotificationService.foregroundNotification = notification1
                    context.startForegroundService(intent)
                    StringDecoder.decode("", "")
                } catch (e: Exception) {
                    ForegroundNotificationService.foregroundNotification = null
                }
            }
            // Both reminder events go out whenever this point is reached, including when the
            // second check found a notification already set.
            val entryType = StringDecoder.decode("", "")
            EventReporter.sendReminderEvent(context, entryType, "")
            val entryType2 = StringDecoder.decode("", "")
            val entryValue = StringDecoder.decode("", "")
            EventReporter.sendReminderEvent(context, entryType2, entryValue)
        } catch (e: Throwable) {
            // Any failure while building, starting or reporting is only printed and never
            // rethrown.
            e.printStackTrace()
        }
    }
}
