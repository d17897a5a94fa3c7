/*
 * Chooses knowledge items and posts them as notifications. nextUnseenItem draws a random item
 * whose id is missing from the comma-separated history in NotifyPrefs, and it resets that history
 * once it holds as many ids as there are items. postNotification creates the high or low channel
 * and builds a big-text notification that opens KnowledgeDetailNotifyActivity with the item
 * attached. It then updates the launcher badge and sends reminder events. Recording the shown id
 * is left to callers through NotifyPrefs.addShownId.
 */
package notifications

import strings.StringDecoder

import app.events.EventReporter

import reporting.ErrorReporter

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.util.Log

import androidx.core.app.NotificationCompat

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.KnowledgeDetailNotifyActivity

import app.alarm.KnowledgeItem
import app.alarm.UserPrefs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object KnowledgeNotifier {
    val EXTRA_FROM_NOTIFICATION = StringDecoder.decode("", "")
    /**
     * SupervisorJob keeps a failing child coroutine from cancelling the rest of the scope, and
     * Dispatchers.IO runs its work off the main thread.
     */
    val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val CHANNEL_LOW = StringDecoder.decode("", "")
    val CHANNEL_HIGH = StringDecoder.decode("", "")
    val LOG_TAG = StringDecoder.decode("", "")
    fun nextUnseenItem(context: Context): KnowledgeItem {
        val all = KnowledgeItem.load(context)
        val shownIds = NotifyPrefs.shownIds
        val shown: MutableList<String> =
            if (shownIds.isEmpty()) ArrayList() else shownIds.split(',').toMutableList()
        // When the history is as long as the item list, it is cleared in memory and in prefs so
        // the draw starts from the full set again. For example, with 10 items and 10 stored ids
        // the pool becomes all 10 items.
        if (shown.size >= all.size) {
            shown.clear()
            NotifyPrefs.shownIds = ""
        }
        // Ids are compared as strings because the history stores them as text.
        val pool = all.filterNot { it.id.toString() in shown }
        val item = pool.random()
        return item
    }

    @JvmStatic
    fun showKnowledgeNotification(context: Context, launching: Boolean) {
        val load = KnowledgeItem.load(context)

        var longest = ""
        for (item in load) {
            if (item.getText(context).length > longest.length) {
                longest = item.getText(context)
            }
        }
        Log.i(StringDecoder.decode("", ""), longest)
        // This path draws from a fresh load with no history check, and the launching flag chooses
        // the channel directly.
        val item = KnowledgeItem.load(context).random()
        postNotification(context, item, launching)
    }

    @JvmStatic
    fun postNotification(context: Context, item: KnowledgeItem, high: Boolean?) {
        // A null flag selects the high channel until UserPrefs.isGuildShowed2 returns true, and
        // the low channel after that.
        val high = high ?: if (!UserPrefs.isGuildShowed2()) true else false
        // 1) create high/low channel
        try {
            val manager = context.getSystemService(NotificationManager::class.java)
            val id = if (high) CHANNEL_HIGH else CHANNEL_LOW
            val name = StringDecoder.decode(
                if (high) "" else "",
                if (high) "" else ""
            )
            val importance =
                if (high) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
            val ch = NotificationChannel(id, name, importance).apply {
                enableVibration(true)
                setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    Notification.AUDIO_ATTRIBUTES_DEFAULT
                )
            }
            manager.createNotificationChannel(ch)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        ErrorReporter.report(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // The same flag picks the id again, so the notification goes to the channel created above.
        val chId = if (high) CHANNEL_HIGH else CHANNEL_LOW
        val manager = context.getSystemService(NotificationManager::class.java)
        val b = NotificationCompat.Builder(context, chId)
        val bigStyle = NotificationCompat.BigTextStyle()
        val contentIntent = Intent(context, KnowledgeDetailNotifyActivity::class.java).apply {
            setPackage(context.packageName)
            putExtra(EXTRA_FROM_NOTIFICATION, true)
            putExtra(StringDecoder.decode("", ""), item)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means each post replaces the extras of the
        // previous pending intent. FLAG_IMMUTABLE is required when targeting Android 12 and later.
        val activityPendingIntent = PendingIntent.getActivity(
            context, 0, contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        b.setSmallIcon(R.drawable.ic_bp_info_green)
            .setContentTitle(context.getString(R.string.bp_notify_title))
        bigStyle.setBigContentTitle(context.getString(R.string.bp_notify_title))
        b.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_bp_info_green))
        val body = item.getText(context)

        bigStyle.bigText(body)
        b.setStyle(bigStyle)
            .setContentText(body)

        b.setDefaults(Notification.DEFAULT_ALL)
        b.setAutoCancel(true).setContentIntent(activityPendingIntent)
        // Because notification id 0 is fixed, a new post replaces any earlier one still on screen.
        manager.notify(0, b.build())

        // Badge and event work runs after notify, and its errors are caught so they cannot affect
        // the posted notification.
        try {
            LauncherBadge.updateLauncherBadge(context)
            val eventCategory = StringDecoder.decode("", "")
            EventReporter.sendReminderEvent(context, StringDecoder.decode("", ""), "")
            EventReporter.sendReminderEvent(context, StringDecoder.decode("", ""), eventCategory)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
