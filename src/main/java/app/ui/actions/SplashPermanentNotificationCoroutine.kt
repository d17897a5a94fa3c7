/*
 * Starts the foreground notification once the splash activity is resumed, but only while the
 * activity is neither finishing nor destroyed and at least one latest heart, blood pressure or
 * blood sugar value is stored.
 */
package app.ui.actions

import androidx.lifecycle.lifecycleScope
import app.alarm.AppDataPrefs
import app.reminder.NotificationsHelper
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity

internal fun SplashPermanentNotificationCoroutine(activity: SplashActivity) {
    if (!activity.isFinishing && !activity.isDestroyed) {
        val heartData = AppDataPrefs.lastHeartData
        val bpData = AppDataPrefs.lastBPData
        val bsData = AppDataPrefs.lastBSData
        if (!activity.isFinishing && !activity.isDestroyed) {
            try {
                // Only start the notification when at least one latest value is stored
                if (activity.applicationContext != null && (heartData.length > 0 || bpData.length > 0 || bsData.length > 0)) {
                    // launchWhenResumed holds the block until the lifecycle reaches RESUMED, so
                    // the notification does not start from a paused splash screen.
                    activity.lifecycleScope.launchWhenResumed {
                        NotificationsHelper.startForegroundNotification(activity.applicationContext)
                    }
                }
            } catch (e: Throwable) {
                // Any failure while scheduling is printed and swallowed, so it never stops the
                // splash screen.
                e.printStackTrace()
            }
        }
    }
}
