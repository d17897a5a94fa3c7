/*
 * Builds the ongoing notification for the app. It first makes sure a silent, high-importance
 * channel exists. It then inflates a small and a big RemoteViews layout, chosen by MIUI detection
 * and API level, and lets the supplied NotificationContentBuilder fill both. Finally it assembles
 * a NotificationCompat notification whose view wiring differs by Android version. A failure to
 * create the channel is only logged, so a notification is still returned, and that notification
 * always carries FLAG_ONGOING_EVENT.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.heartrate.zone.EventTracker
import app.reminder.NotificationContentBuilder
import app.util5.TextUtils2
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import org.json.JSONException

/**
 * Builder helper that constructs the permanent notification UI and channel.
 */
object PermanentNotificationBuilder {

    @Throws(JSONException::class)
    fun buildPermanentNotification(context: Context, contentBuilder: NotificationContentBuilder): Notification {
        // Everything except the title string further down is resolved through the application
        // context.
        val appContext: Context = context.applicationContext

        // 如果 channel 尚不存在则创建
        try {
            val nm = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created only when it is absent. Android keeps a channel's importance
            // and sound as first created, so editing these settings later will not change them on
            // devices that already have the channel.
            if (nm.getNotificationChannel("permanent_notification") == null) {
                val ch = NotificationChannel(
                    "permanent_notification",
                    "Permanent Notification",
                    NotificationManager.IMPORTANCE_HIGH
                )
                ch.enableLights(false)
                ch.enableVibration(false)
                ch.setSound(null, null)
                ch.setShowBadge(false)
                nm.createNotificationChannel(ch)
            }
        } catch (e: Exception) {
            EventTracker.trackEvent("${PermanentNotificationBuilder::class.java.simpleName} permanent notification create fail:${e.message}\"")
            // 创建失败时继续构建通知
        }

        // 状态栏精简通知布局：根据系统/ROM 选择合适的资源
        val notificationViewSmall = RemoteViews(
            appContext.packageName,
            if (MiuiHelper.isMiui && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                // The alternate small layout is used only on MIUI below API 31 (S); every other
                // device gets the standard small layout.
                R.layout.notification_reminder_custom_small_v
            } else {
                R.layout.notification_reminder_custom_small
            }
        )
        contentBuilder.bindViews(appContext, notificationViewSmall)

        // 下拉完整通知布局：根据系统/ROM 选择合适的资源
        val notificationViewBig = RemoteViews(
            appContext.packageName,
            if (MiuiHelper.isMiui) {
                // On MIUI, API 30 and above gets the standard reminder big layout and API 29 (Q)
                // or lower gets the alternate one; non-MIUI devices use the permanent big layout.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    R.layout.notification_reminder_custom_big
                } else {
                    R.layout.notification_reminder_custom_big_v
                }
            } else {
                R.layout.notification_permanent_big
            }
        )
        contentBuilder.bindViews(appContext, notificationViewBig)

        // 本地化按钮文本
        notificationViewBig.setTextViewText(R.id.nC, TextUtils2.formatTitle(appContext.getString(R.string.overall_reading)))
        // These labels, like the title just above, are set after bindViews, so they replace any
        // text the content builder put in the same views. Two of the views receive the same
        // prescription report string.
        notificationViewBig.setTextViewText(R.id.n6, appContext.getString(R.string.chart_view))
        notificationViewBig.setTextViewText(R.id.nn, appContext.getString(R.string.ACTION))
        notificationViewBig.setTextViewText(R.id.na, appContext.getString(R.string.prescription_report))
        notificationViewBig.setTextViewText(R.id.nl, appContext.getString(R.string.measurement))
        notificationViewBig.setTextViewText(R.id.ni, appContext.getString(R.string.prescription_report))

        val activityName = context.getString(R.string.overall_reading)
        // The builder uses the channel id checked above. On Android 8 and later the channel's
        // importance, not the priority set here, decides how the notification is shown.
        val builder = NotificationCompat.Builder(appContext, "permanent_notification")
        builder.setSmallIcon(R.drawable.ic_permanent)
            .setSilent(true)
            .setTicker(activityName)
            .setContentTitle(activityName)
            .setShowWhen(true)
            .setCustomBigContentView(notificationViewBig)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setSound(null)
            .setVibrate(longArrayOf(0))
            .setCustomHeadsUpContentView(notificationViewBig)
            .setOnlyAlertOnce(true)
            .setOngoing(true)

// --- [Android Version Compatibility] ---
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) { // Android 12 (API 31) and above
            // For Android 12+, use the decorated custom view style
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            // Set the big layout for expanded state
            builder.setCustomBigContentView(notificationViewBig)
            // Set the small layout for collapsed state
            builder.setCustomContentView(notificationViewSmall)
        } else { // Android 11 and below
            // Below API 31 this branch is taken only by MIUI on API 30: the small layout goes to
            // setContent and the big layout becomes the custom content view. Every other device
            // puts the big layout in all three slots.
            if (MiuiHelper.isMiui && Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                builder.setContent(notificationViewSmall)
                builder.setCustomContentView(notificationViewBig)
            } else {
                builder.setContent(notificationViewBig)
                builder.setCustomContentView(notificationViewBig)
                builder.setCustomBigContentView(notificationViewBig)
            }
        }
        val notification = builder.build()
        // 确保 FLAG_ONGOING_EVENT 存在
        if ((notification.flags and Notification.FLAG_ONGOING_EVENT) == 0) {
            // Adds the ongoing flag if build() left it off, so the returned object always carries
            // FLAG_ONGOING_EVENT whatever the builder produced.
            notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
        }
        return notification
    }
}
