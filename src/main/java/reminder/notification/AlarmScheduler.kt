package reminder.notification

import strings.StringDecoder
import logging.Logger
import app.alarm.AlarmStore
import app.util4.TimeUtil
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.alarm.ReminderInfo
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.alarm.ReminderJobService
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.alarm.ReminderReceiver
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.alarm.ReminderStrategy
import com.android.module.framework.db.AlarmDao
import feedback.Alarm
import app.util.AppContextProvider
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PersistableBundle
import java.util.Calendar

object AlarmScheduler {

    @JvmField
    val strategy = lazy { ReminderStrategy() }

    @JvmStatic
    fun queryAlarmsAfter(time: Long): List<Alarm> {
        // Ensure session is open
        if (AlarmStore.session == null) {
            AlarmStore.openDatabase(AppContextProvider.get())
        }
        val list = AlarmStore.session?.dao
            ?.queryBuilder()
            ?.where(AlarmDao.Properties.IsDeleted.eq(false))
            ?.where(AlarmDao.Properties.Enable.eq(true))
            ?.orderDesc(AlarmDao.Properties.Id)
            ?.list() ?: emptyList()
        Logger.tag(StringDecoder.decode("", ""))
        Logger.d(StringDecoder.decode("", "") + list.size + StringDecoder.decode("", "") + list)
        if (list.isNotEmpty()) {
            val today = Calendar.getInstance()
            today.timeInMillis = time
            val plusDayIndex = today.get(Calendar.DAY_OF_WEEK)
            // Bit of the weekday in the alarm's repeat mask
            val day = if (plusDayIndex == Calendar.SUNDAY) {
                1
            } else if (plusDayIndex == Calendar.MONDAY) {
                64
            } else if (plusDayIndex == Calendar.THURSDAY) {
                8
            } else if (plusDayIndex == Calendar.WEDNESDAY) {
                16
            } else if (plusDayIndex == Calendar.TUESDAY) {
                32
            } else if (plusDayIndex == Calendar.FRIDAY) {
                4
            } else if (plusDayIndex == Calendar.SATURDAY) {
                2
            } else 127
            val foundList = ArrayList<Alarm>()
            for (alarm in list) {
                if ((alarm.repeatDays and day) == day) {
                    foundList.add(alarm)
                }
            }
            if (foundList.isNotEmpty()) {
                Calendar.getInstance().timeInMillis = time
                // Alarms still ahead on that day, limited to the earliest hour
                var currentTodayAlarm: Alarm? = null
                val withTodayTodayAlarms = ArrayList<Alarm>()
                for (alarm in foundList.sortedWith(Comparator<Alarm> { lhs, rhs -> compareValues(lhs.hour, rhs.hour) })) {
                    val alarmTime = timeOfDayMillis(alarm.hour, alarm.minute, time)
                    if (alarmTime >= time) {
                        val current = currentTodayAlarm
                        if (current != null) {
                            if (current.hour == alarm.hour) {
                                withTodayTodayAlarms.add(alarm)
                            }
                        } else {
                            withTodayTodayAlarms.add(alarm)
                            currentTodayAlarm = alarm
                        }
                    }
                }
                if (withTodayTodayAlarms.size > 1) {
                    var selectedAlarm = withTodayTodayAlarms.first()
                    for (alarm in withTodayTodayAlarms) {
                        if (selectedAlarm.minute > alarm.minute) {
                            selectedAlarm = alarm
                        }
                    }
                    val todayAlarms = ArrayList<Alarm>()
                    for (alarm in withTodayTodayAlarms) {
                        if (selectedAlarm.minute == alarm.minute) {
                            todayAlarms.add(alarm)
                        }
                    }
                    return todayAlarms
                } else {
                    return withTodayTodayAlarms
                }
            }
        }
        return emptyList()
    }

    @JvmStatic
    fun timeOfDayMillis(hour: Int, min: Int, reference: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = reference
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, min)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    @JvmStatic
    fun scheduleReminder(context: Context?) {
        if (context == null) return

        // Cancel old AlarmManager reminder
        val oldIntent = Intent()
        oldIntent.action = NotificationHelper.cancelAction
        oldIntent.setPackage(context.packageName)
        oldIntent.component = ComponentName(context, ReminderReceiver::class.java)
        val oldPendingIntent: PendingIntent? = PendingIntent.getBroadcast(context, 3000, oldIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        if (oldPendingIntent != null) {
            val alarmManager = context.getSystemService(AlarmManager::class.java)
            alarmManager.cancel(oldPendingIntent)
            Logger.tag(NotificationHelper.logTag)
            Logger.d(StringDecoder.decode("", ""))
        }

        // Cancel old Job reminder
        val jobScheduler = context.getSystemService(JobScheduler::class.java)
        jobScheduler.cancel(2000)
        Logger.tag(NotificationHelper.logTag)
        Logger.d(StringDecoder.decode("", ""))

        val now = System.currentTimeMillis()
        var alarmByDays = queryAlarmsAfter(now)

        var nextSchedule = now
        if (alarmByDays.isEmpty()) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = nextSchedule
            calendar.add(Calendar.DAY_OF_WEEK, 1)
            nextSchedule = TimeUtil.startOfDayFromMillis(calendar.timeInMillis)
            for (i in 1 until 7) {
                if (alarmByDays.isEmpty()) {
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = now
                    cal.add(Calendar.DAY_OF_WEEK, i)
                    nextSchedule = TimeUtil.startOfDayFromMillis(cal.timeInMillis)
                    alarmByDays = queryAlarmsAfter(nextSchedule)
                } else {
                    break
                }
            }
        }

        if (alarmByDays.isEmpty()) {
            Logger.tag(StringDecoder.decode("", ""))
            Logger.d(StringDecoder.decode("", ""))
            return
        }

        var triggerTime = timeOfDayMillis(alarmByDays[0].hour, alarmByDays[0].minute, nextSchedule)
        val alarmTypes = ArrayList<Int>()
        val types = ArrayList<Int>(alarmByDays.size)
        for (alarm in alarmByDays) {
            types.add(alarm.type)
        }
        alarmTypes.addAll(types)

        val params = ReminderInfo(alarmTypes, triggerTime, alarmByDays[0].extra)

        if (strategy.value.useAlarm) {
            val intent = Intent()
            intent.action = StringDecoder.decode("", "")
            intent.setPackage(context.packageName)
            intent.component = ComponentName(context, ReminderReceiver::class.java)
            intent.putIntegerArrayListExtra(StringDecoder.decode("", ""), params.types)
            intent.putExtra(StringDecoder.decode("", ""), params.reminderTime)
            intent.setPackage(context.packageName)
            val pendingIntent = PendingIntent.getBroadcast(context, 3000, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val alarmManager = context.getSystemService(AlarmManager::class.java)
            if (Build.VERSION.SDK_INT >= 31) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, params.reminderTime, pendingIntent)
                } else {
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, params.reminderTime, pendingIntent)
                }
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, params.reminderTime, pendingIntent)
            }
            Logger.tag(StringDecoder.decode("", ""))
            Logger.d(StringDecoder.decode("", ""))
        }

        if (strategy.value.useJob) {
            val jobInfoBuilder = JobInfo.Builder(2000, ComponentName(context, ReminderJobService::class.java))
            val delay = params.reminderTime - System.currentTimeMillis()
            jobInfoBuilder.setMinimumLatency(delay)
            jobInfoBuilder.setOverrideDeadline(delay + 30000)
            val bundle = PersistableBundle()
            bundle.putIntArray(NotificationHelper.typesExtraKey, params.types.toIntArray())
            bundle.putLong(NotificationHelper.timeExtraKey, params.reminderTime)
            jobInfoBuilder.setExtras(bundle)
            val jobSchedulerForInfo = context.getSystemService(JobScheduler::class.java)
            try {
                jobSchedulerForInfo.schedule(jobInfoBuilder.build())
            } catch (e: Exception) {}
            Logger.tag(NotificationHelper.logTag)
            Logger.d(StringDecoder.decode("", ""))
        }

        Logger.tag(StringDecoder.decode("", ""))
        Logger.d(StringDecoder.decode("", "") + TimeUtil.formatMillis(triggerTime) + StringDecoder.decode("", "") + alarmTypes)
    }
}
