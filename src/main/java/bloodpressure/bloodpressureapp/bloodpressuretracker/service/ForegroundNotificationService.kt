/*
 * Runs this service in the foreground with either a notification handed over through the companion
 * field or a default permanent one. getResources reapplies LocaleConfig.currentLocale on every
 * call, on top of the context wrapped in attachBaseContext. onStartCommand consumes the
 * handed-over notification once and stops the service if entering the foreground throws.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.service

import locale.LocaleResources
import strings.StringDecoder
import locale.LocaleConfig
import locale.LocaleUtils
import app.reminder.NotificationContentBuilder
import app.notification.PermanentNotificationBuilder

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.IBinder

class ForegroundNotificationService : Service() {
    companion object {
        /**
         * Set before the service starts and cleared in finally, so each value serves at most one
         * start, even when startForeground fails.
         */
        @Volatile
        var foregroundNotification: Notification? = null
    }

    override fun attachBaseContext(newBase: Context) {
        val appliedBase = LocaleUtils.wrapContext(newBase)
        super.attachBaseContext(appliedBase)

    }

    override fun getResources(): Resources {
        val r = super.getResources()
        LocaleResources.applyLocale(
            r,
            LocaleConfig.currentLocale
        )
        return r
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        StringDecoder.resolve("", "")
    }

    override fun onDestroy() {
        super.onDestroy()
        StringDecoder.resolve("", "")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = foregroundNotification
        try {
            // The default notification is only built when none was handed over
            startForeground(
                1111,
                notification ?: PermanentNotificationBuilder.buildPermanentNotification(
                    this,
                    NotificationContentBuilder(true)
                )
            )
        } catch (e: Exception) {
            StringDecoder.resolve("", "")
            e.message
            // If the service cannot enter the foreground, it stops itself. A failure of stopSelf
            // is swallowed as well, so the method still returns normally.
            try {
                stopSelf()
            } catch (e: Exception) {
                StringDecoder.resolve("", "")
                e.message
            }
        } finally {
            foregroundNotification = null
        }
        // START_STICKY asks the system to recreate the service after it is killed; that restart
        // may arrive with a null intent.
        return START_STICKY

    }
}
