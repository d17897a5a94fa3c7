package bloodpressure.bloodpressureapp.bloodpressuretracker.service

import locale.LocaleResources as ResourcePatcher
import strings.StringDecoder as StringResolver
import locale.LocaleConfig as LocaleHolder
import locale.LocaleUtils as LocaleWrappers
import app.reminder.NotificationContentBuilder as NotificationConfig
import app.notification.PermanentNotificationBuilder as NotificationFactory

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.IBinder

class ForegroundNotificationService : Service() {
    companion object {
        @Volatile
        var foregroundNotification: Notification? = null
    }

    override fun attachBaseContext(newBase: Context) {
        val appliedBase = LocaleWrappers.wrapContext(newBase)
        super.attachBaseContext(appliedBase)

    }

    override fun getResources(): Resources {
        val r = super.getResources()
        ResourcePatcher.applyLocale(
            r,
            LocaleHolder.currentLocale
        )
        return r
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        StringResolver.resolve("", "")
    }

    override fun onDestroy() {
        super.onDestroy()
        StringResolver.resolve("", "")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = foregroundNotification
        try {
            // The default notification is only built when none was handed over
            startForeground(
                1111,
                notification ?: NotificationFactory.buildPermanentNotification(
                    this,
                    NotificationConfig(true)
                )
            )
        } catch (e: Exception) {
            StringResolver.resolve("", "")
            e.message
            try {
                stopSelf()
            } catch (e: Exception) {
                StringResolver.resolve("", "")
                e.message
            }
        } finally {
            foregroundNotification = null
        }
        return START_STICKY

    }
}
