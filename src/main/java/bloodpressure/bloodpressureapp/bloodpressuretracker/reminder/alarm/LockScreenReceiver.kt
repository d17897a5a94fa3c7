/*
 * Starts the foreground notification for any broadcast that has both a context and an intent, but
 * only while SplashAdConfig does not report itself enabled by config.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ads5.SplashAdConfig
import app.reminder.NotificationsHelper

class LockScreenReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        try {
            if (context != null && intent != null) {
                if (!SplashAdConfig.isEnabledByConfig()) {
                    NotificationsHelper.startForegroundNotification(context)
                }
            }
        } catch (t: Throwable) {
            // Every Throwable is caught and printed, so no failure escapes onReceive.
            t.printStackTrace()
        }
    }
}
