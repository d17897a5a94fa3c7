/*
 * Handles reminder broadcasts only while AppDataPrefs.isopenAlarmClockRemind is on. An intent
 * whose action starts with a certain prefix cancels one notification by item id. Any other intent
 * must carry a non-empty types list and a positive time newer than
 * GlobalDataPrefs.lastReminderTimePref. It then records that time on IO, shows the notifications
 * on the main thread and reschedules the next reminder back on IO. The stored last time lets later
 * deliveries of the same or older reminder times be ignored.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.alarm

import reminder.notification.NotificationHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locale.LocaleUtils
import logging.Logger
import app.alarm.AppDataPrefs
import app.alarm.GlobalDataPrefs
import reminder.notification.AlarmScheduler.scheduleReminder
import reminder.notification.NotificationHelper.showNotifications
import strings.StringDecoder
import app.util4.TimeUtil

class ReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val logger = Logger.instance.apply {
            setTag(StringDecoder.decode("", ""))
            log(StringDecoder.decode("", "") + intent?.toUri(0))
        }
        val openAlarmClockRemind = AppDataPrefs.isopenAlarmClockRemind
        // Each broadcast is logged above this check, so ignored ones are still recorded.
        if (!openAlarmClockRemind || context == null || intent == null) {
            logger.setTag(StringDecoder.decode("", ""))
            logger.log(StringDecoder.decode("", "") + openAlarmClockRemind + StringDecoder.decode("", ""))
            return
        }
        val action = intent.action
        // Cancel actions return here in every case. An id below 0, including the -1 default,
        // cancels nothing.
        if (action != null && action.startsWith(StringDecoder.decode("", ""), ignoreCase = false)) {
            val itemId = intent.getIntExtra(StringDecoder.decode("", ""), -1)
            if (itemId >= 0) {
                NotificationHelper.cancelNotification(itemId, context)
            }
            return
        }
        var types: ArrayList<Int>? = ArrayList()
        var reminderTime = 0L
        // Malformed extras are caught and printed. The defaults then fail the check below rather
        // than crashing the receiver.
        try {
            types = intent.getIntegerArrayListExtra(StringDecoder.decode("", ""))
            reminderTime = intent.getLongExtra(StringDecoder.decode("", ""), 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (types == null || types.isEmpty() || reminderTime <= 0L) return
        Logger.instance.apply {
            setTag(StringDecoder.decode("", ""))
            log(
                StringDecoder.decode("", "") + types +
                    StringDecoder.decode("", "") + TimeUtil.formatMillis(reminderTime),
            )
        }
        // Only handle reminders newer than the last one handled
        if (reminderTime > GlobalDataPrefs.lastReminderTimePref) {
            CoroutineScope(Dispatchers.IO).launch {
                // Once a time is stored, a later broadcast with the same value fails the strict
                // greater-than test. With 1000 stored, an incoming 1000 is ignored, while 1001
                // passes and replaces it.
                GlobalDataPrefs.lastReminderTimePref = reminderTime
                withContext(Dispatchers.Main) {
                    try {
                        // If building the localized context throws, the notifications are shown
                        // with the original context instead.
                        val newContext = LocaleUtils.localizedContext(context)
                        showNotifications(newContext, types)
                    } catch (e: Exception) {
                        showNotifications(context, types)
                    }
                    Logger.instance.apply {
                        setTag(StringDecoder.decode("", ""))
                        log(StringDecoder.decode("", ""))
                    }
                }
                // This runs after withContext returns, so the next reminder is scheduled only
                // after notifications were shown.
                scheduleReminder(context)
            }
        }
    }
}
