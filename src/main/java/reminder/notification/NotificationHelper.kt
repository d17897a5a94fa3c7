/*
 * Builds and posts one reminder notification per reminder type, using custom RemoteViews layouts
 * chosen by night mode, API level and device manufacturer. Its string fields hold the log tag,
 * intent actions and extra keys that AlarmScheduler shares with this code. Each notification is
 * posted with its type as the id, which cancelNotification removes. Its buttons lead either to
 * BridgeActivity or back to ReminderReceiver with the type attached.
 */
package reminder.notification

import strings.StringDecoder
import app.alarm.AlarmTypes
import app.events.EventReporter
import app.util5.TextUtils2
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BridgeActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.alarm.ReminderReceiver
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat.DecoratedCustomViewStyle
import notifications.NotificationBuilder

object NotificationHelper {

    @JvmField
    val logTag = StringDecoder.decode("", "")

    @JvmField
    val reminderAction = StringDecoder.decode("", "")

    @JvmField
    val cancelAction = StringDecoder.decode("", "")

    init {
        StringDecoder.decode("", "")
    }

    /**
     * Keys under which AlarmScheduler stores the reminder types and trigger time in the job's
     * extras.
     */
    @JvmField
    val typesExtraKey = StringDecoder.decode("", "")
    @JvmField
    val timeExtraKey = StringDecoder.decode("", "")

    init {
        StringDecoder.decode("", "")
    }

    /**
     * True when Build.MANUFACTURER equals any of three names, ignoring case; on API 26 and below
     * such devices get the custom-ROM layouts.
     */
    @JvmStatic
    fun isCustomRomDevice() = Build.MANUFACTURER.equals(StringDecoder.decode("", ""), true) || Build.MANUFACTURER.equals(StringDecoder.decode("", ""), true) || Build.MANUFACTURER.equals(StringDecoder.decode("", ""), true)

    /** Removes the reminder notification posted under this id (the reminder type). */
    @JvmStatic
    fun cancelNotification(id: Int, context: Context) {
        context.getSystemService(NotificationManager::class.java)?.cancel(id)
    }

    /**
     * Posts one notification per entry in types; a repeated type replaces its earlier notification
     * because the type is the notification id. The channel is created again for each type under
     * the same id, and creating an existing channel only updates its name and description.
     */
    @JvmStatic
    fun showNotifications(context: Context, types: List<Int>) {
        val nManager = context.getSystemService(NotificationManager::class.java)

        for (type in types) {
            val channelId = StringDecoder.decode("", "")
            val channelName = StringDecoder.decode("", "")

            val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            chan.description = StringDecoder.decode("", "")
            chan.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            val service = context.getSystemService(NotificationManager::class.java)
            service.createNotificationChannel(chan)

            // Night mode from UiModeManager, falling back to the application configuration
            var nightModeFlag = 0
            try {
                val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
                nightModeFlag = if (uiModeManager != null) {
                    when (uiModeManager.nightMode) {
                        UiModeManager.MODE_NIGHT_NO -> Configuration.UI_MODE_NIGHT_NO
                        UiModeManager.MODE_NIGHT_YES -> Configuration.UI_MODE_NIGHT_YES
                        else -> 0
                    }
                } else 0
            } catch (e: Exception) {
                nightModeFlag = 0
            }
            var isNightMode = false
            try {
                // A flag of 0 means UiModeManager gave no explicit yes or no, for example in
                // automatic mode, so the night bits of the application configuration decide
                // instead.
                if (nightModeFlag == 0) {
                    nightModeFlag = context.applicationContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                }
                isNightMode = nightModeFlag == Configuration.UI_MODE_NIGHT_YES
            } catch (ignore: Exception) {}

            // Above API 26 the plain day or night layout is used; otherwise custom-ROM devices,
            // then one further manufacturer, get their own variants, and all others fall back to
            // the plain layout. The expanded layout depends on night mode only.
            val layout = if (isNightMode) if (Build.VERSION.SDK_INT > 26) R.layout.notification_reminder_night else if (isCustomRomDevice()) R.layout.notification_reminder_night_custom_rom else if (Build.MANUFACTURER.equals(StringDecoder.decode("", ""), true)) R.layout.notification_reminder_night_alt else R.layout.notification_reminder_night
            else if (Build.VERSION.SDK_INT > 26) R.layout.notification_reminder else if (isCustomRomDevice()) R.layout.notification_reminder_custom_rom else if (Build.MANUFACTURER.equals(StringDecoder.decode("", ""), true)) R.layout.notification_reminder_alt else R.layout.notification_reminder
            val layoutBig = if (isNightMode) R.layout.notification_reminder_big_night else R.layout.notification_reminder_big

            val remoteView = RemoteViews(context.packageName, layout)
            val pm = context.packageManager
            pm.getLaunchIntentForPackage(context.packageName)

            // Types 1 and 2 get the morning and evening labels; any other type uses the default
            // label with its words capitalized.
            val typeName = when (type) {
                1 -> context.getString(R.string.reminder_morning)
                2 -> context.getString(R.string.reminder_evening)
                else -> TextUtils2.capitalizeWords(context.getString(R.string.reminder_default))
            }
            val titles = context.getString(R.string.reminder_title, typeName)

            remoteView.setTextViewText(R.id.title, titles)
            remoteView.setImageViewResource(R.id.icon, R.mipmap.ic_bpa_icon_foreground_circle)
            remoteView.setTextViewText(R.id.description, context.getString(R.string.reminder_description))
            remoteView.setTextViewText(R.id.cancel, context.getString(R.string.reminder_action_cancel))
            remoteView.setTextViewText(R.id.dismiss, context.getString(R.string.reminder_action_dismiss))

            val dimissIntent = Intent(context, BridgeActivity::class.java)
            dimissIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            dimissIntent.putExtra(StringDecoder.decode("", ""), type)
            dimissIntent.setPackage(context.packageName)

            // The request code is the type, so each type keeps its own PendingIntent and
            // FLAG_UPDATE_CURRENT refreshes that type's extras without mixing types. The same
            // intent serves the dismiss button and a tap on the notification.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(context, type, dimissIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val intent = Intent(context, ReminderReceiver::class.java)
            intent.action = reminderAction
            intent.putExtra(StringDecoder.decode("", ""), context.packageName)
            intent.putExtra(StringDecoder.decode("", ""), type)
            intent.setPackage(context.packageName)
            // The cancel button sends a broadcast to ReminderReceiver carrying reminderAction, the
            // package name and the type, instead of opening an activity.
            val pendGoal = PendingIntent.getBroadcast(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            // Gán sự kiện cho các nút
            remoteView.setOnClickPendingIntent(R.id.cancel, pendGoal)

            remoteView.setOnClickPendingIntent(R.id.dismiss, pendingIntent)

            val mBuilder = NotificationBuilder(context, channelId)
            val big = RemoteViews(context.packageName, layoutBig)
            big.setImageViewResource(R.id.icon, R.mipmap.ic_bpa_icon_foreground_circle)

            val bigText = when (type) {
                1 -> context.getString(R.string.reminder_morning)
                2 -> context.getString(R.string.reminder_evening)
                else -> TextUtils2.capitalizeWords(context.getString(R.string.reminder_default))
            }
            val title = context.getString(R.string.reminder_big_title, bigText)
            big.setTextViewText(R.id.btitle, title)

            val notification = mBuilder.mNotification
            notification.icon = R.drawable.failure

            // On API 31 and above the system decoration wraps the custom views and the expanded
            // view uses the big layout; below that the compact view fills both sizes and is also
            // set directly as contentView.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                mBuilder.setStyle(DecoratedCustomViewStyle())
                mBuilder.setCustomBigContentView(big)
            } else {
                mBuilder.setCustomBigContentView(remoteView)
                notification.contentView = remoteView
            }
            mBuilder.setCustomContentView(remoteView)
            mBuilder.setContentIntent(pendingIntent)
            // Auto-cancel removes the notification once its content is tapped.
            mBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true)

            // SEND NOTIFICATION
            nManager.notify(type, mBuilder.build())

            // Log for event tracking
            val alarmsTypes = AlarmTypes.labelFor(type)
            // Two events are sent for each shown type: one with an empty label and one with the
            // label AlarmTypes gives that type.
            EventReporter.sendReminderEvent(context, StringDecoder.decode("", ""), "")
            EventReporter.sendReminderEvent(context, StringDecoder.decode("", ""), alarmsTypes)
        }
    }
}
