/*
 * Starts installing a downloaded app update and posts a notification asking the user to update.
 * installNewVersion records the cached version code as the one being installed, then asks the
 * manager from AppUpdateHelper to install and swallows any failure. showUpdateNotification
 * registers a silent high-importance channel and puts the same title and button text in two custom
 * layouts. The button and the notification body share one PendingIntent that opens BridgeActivity
 * marked as coming from the update prompt.
 */
package app.popup

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.alarm.AppDataPrefs
import app.notification.MiuiHelper
import androidx.core.app.NotificationCompat.DecoratedCustomViewStyle
import notifications.NotificationBuilder
import appupdate.AppUpdateHelper
import bloodpressure.bloodpressureapp.bloodpressuretracker.App
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BridgeActivity
import com.google.android.play.core.appupdate.AppUpdateManager

object UpdateNotifier {

    @JvmField
    var installPending: Boolean = false

    /**
     * The version code is saved before the install attempt, so it stays recorded even when
     * currentApp or the manager is null or install() throws. No error reaches the caller.
     */
    fun installNewVersion() {
        try {
            val versionCode = AppDataPrefs.appUpgradeVersionCodeCache
            AppDataPrefs.appUpgradeVersionCode4Install = versionCode
            var appUpdateManager: AppUpdateManager? = null
            try {
                val application: App? = AppUpdateHelper.currentApp
                if (application != null) {
                    appUpdateManager = AppUpdateHelper.getAppUpdateManager2(application)
                }
                if (appUpdateManager != null) {
                    appUpdateManager.install()
                }
            } catch (_: Throwable) {
            }
        } catch (e: Exception) {
            val message = "installNewVersion error: " + e.message
        }
    }

    fun showUpdateNotification(context: Context) {
        val nm = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // True on API 31 and later. It selects the branch below that calls no legacy setContent.
        val isSdk31Plus = android.os.Build.VERSION.SDK_INT > 30

        val channel = NotificationChannel(
            "update",
            "Update Notifications",
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = "update Notifications"
        // Sound and vibration are turned off, so the high importance makes the notification
        // prominent but silent. Android keeps an existing channel's sound and vibration settings
        // when the channel is created again, so these settings only apply the first time.
        channel.setSound(null, null)

        channel.enableVibration(false)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)

        var rootView_style2: RemoteViews? = null
        var rootView_style1: RemoteViews? = RemoteViews(
            context.packageName,
            R.layout.layout_notification_update
        )
        rootView_style2 = RemoteViews(
            context.packageName,
            R.layout.layout_notification_update_large
        )
        val intent2 = context.packageManager
            .getLaunchIntentForPackage(context.packageName)
        val title = context.getString(R.string.string_267)
        val btnText = context.getString(R.string.string_1608)

        // Both layouts get the same title and differ only in the arrow emoji appended to it.
        rootView_style1!!.setTextViewText(R.id.title, "$title 👇")
        rootView_style2!!.setTextViewText(R.id.title, "$title 👉")
        rootView_style1!!.setTextViewText(
            R.id.btn_text,
            btnText
        )
        rootView_style2!!.setTextViewText(
            R.id.btn_text,
            btnText
        )

        val intent = Intent(context, BridgeActivity::class.java)
        intent.putExtra("main_from_page", "from_update")
        intent.setPackage(context.packageName)
        intent.setAction("action_app_upgrade")
        // 1002 is both the PendingIntent request code and the notification id. Each call therefore
        // refreshes the same PendingIntent and replaces the posted notification instead of adding
        // another one.
        val reqCode = 1002
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
        // FLAG_IMMUTABLE stops other apps from altering the intent and is required when targeting
        // API 31 or later.
        val pendingIntent = PendingIntent.getActivity(
            context, reqCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        rootView_style1!!.setOnClickPendingIntent(R.id.btn_text, pendingIntent)
        rootView_style2!!.setOnClickPendingIntent(R.id.btn_text, pendingIntent)

        val builder = NotificationBuilder(context, "update")
            .setSmallIcon(R.drawable.icon_notification_small)

        // Every branch shows the large layout collapsed and the regular one expanded. MIUI below
        // API 31 gets no DecoratedCustomViewStyle.
        if (isSdk31Plus) {
            builder.setStyle(DecoratedCustomViewStyle())
            builder.setCustomContentView(rootView_style2)
            builder.setCustomBigContentView(rootView_style1)
        } else if (MiuiHelper.isMiui()) {
            builder.setContent(rootView_style2)
            builder.setCustomContentView(rootView_style2)
            builder.setCustomBigContentView(rootView_style1)
        } else {
            builder.setStyle(DecoratedCustomViewStyle())
            builder.setContent(rootView_style2)
            builder.setCustomContentView(rootView_style2)
            builder.setCustomBigContentView(rootView_style1)
        }
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, false)
        // A tap on the body uses the same PendingIntent as the button, so both open BridgeActivity
        // with action_app_upgrade and main_from_page set to from_update.
        builder.setContentIntent(pendingIntent)
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true)

        val notification = builder.build()
        nm.notify(reqCode, notification)
    }
}
