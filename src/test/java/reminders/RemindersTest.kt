/*
 * Robolectric tests of reminders that work through the app's alarm store and the shadows of
 * AlarmManager, JobScheduler, NotificationManager and dialogs. Each test saves or creates alarms,
 * schedules them or drives the reminder screen, then reads back the earliest exact alarm and
 * compares it with a time that plusDays builds from the test's start. setUp drops the static store
 * session and the cached foreground notification and grants the notification permission; tearDown
 * drops the session again. bit turns a day offset into the alarms' weekday mask, and item waits
 * for the reminder list before it finds a row's view.
 */
package reminders

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.app.job.JobScheduler
import android.os.Looper
import android.view.View
import app.alarm.AlarmStore
import app.data.base.AppContextHolder
import app.dialog2.TimePickerDialog
import app.reminder.InitDefaultAlarmContinuation
import app.reminder.ReminderRow
import app.reminder.SectionHeader
import app.remoteconfig.RemoteSwitches
import app.util.AppContextProvider
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BridgeActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.ReminderActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.alarm.LockScreenReceiver
import bloodpressure.bloodpressureapp.bloodpressuretracker.service.ForegroundNotificationService
import feedback.Alarm
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import reminder.notification.AlarmScheduler
import reminder.notification.NotificationHelper
import java.time.Duration
import java.util.Calendar

/**
 * Reminders: the default alarms, their scheduling (AlarmManager exact alarm + JobScheduler job), the
 * reminder screen (switch, delete, time picker), the reminder notification and the permanent one.
 */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppContextProvider.application = app
        AppContextHolder.appContext = app
        // The store's session is static and would outlive a test, so it is dropped before and
        // after each test.
        AlarmStore.session = null
        ForegroundNotificationService.foregroundNotification = null
        // Granted up front for the notification tests; the permanent-notification test denies and
        // re-grants it itself.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        AlarmStore.session = null
    }

    /**
     * Throws a NullPointerException if no session has been opened yet.
     */
    private fun alarms(): List<Alarm> = AlarmStore.session!!.alarmDao.loadAll()

    /**
     * The earliest alarm the shadow holds, or null when none is scheduled.
     */
    private fun nextAlarm() = app.getSystemService(AlarmManager::class.java).let { shadowOf(it).peekNextScheduledAlarm() }

    /** The weekday [days] from today as the alarms' repeat bit (Sunday 1, Saturday 2, ..., Monday 64). */
    private fun bit(days: Int): Int {
        val c = Calendar.getInstance()
        c.add(Calendar.DAY_OF_YEAR, days)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so it is shifted to a 0-based index. For example,
        // Wednesday plus 2 days is Friday: DAY_OF_WEEK 6, index 5, bit 4.
        return listOf(1, 64, 32, 16, 8, 4, 2)[c.get(Calendar.DAY_OF_WEEK) - 1]
    }

    /**
     * Saves a new alarm with the given time and weekday mask, enabled unless on is false.
     */
    private fun save(hour: Int, minute: Int, mask: Int, on: Boolean = true) = Alarm(hour, minute, mask).also {
        it.enabled = on
        AlarmStore.saveAlarm(it)
    }

    /**
     * Builds hour:minute on the day that lies days after time, with seconds and milliseconds
     * zeroed and in the default time zone.
     */
    private fun plusDays(time: Long, days: Int, hour: Int, minute: Int) = Calendar.getInstance().run {
        timeInMillis = time
        add(Calendar.DAY_OF_YEAR, days)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }

    /** The view [id] of the reminder screen's first list item that [match]es, once the list is shown. */
    private fun ReminderActivity.item(match: (Any) -> Boolean, id: Int): View {
        val list = binding.rvReminder
        // The list is idled and laid out ten times to give its load time to deliver data and bind
        // holders. The count is fixed, so if loading takes longer, the holder is missing and the
        // !! below throws.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        }
        // Shifts the data index by the header count to get the RecyclerView position; if nothing
        // matches, indexOfFirst gives -1.
        val at = adapter.data.indexOfFirst(match) + adapter.headerLayoutCount
        return list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(id)!!
    }

    @Test
    fun firstStartCreatesTheThreeDefaultsOnceAndSchedulesTheNext() {
        val start = System.currentTimeMillis()
        runBlocking { InitDefaultAlarmContinuation().invoke(this) }
        // The second run must not add the defaults again: the count below stays at 3.
        runBlocking { InitDefaultAlarmContinuation().invoke(this) }
        val byType = alarms().associateBy { it.type }
        assertEquals(3, alarms().size)
        // Types 0, 1 and 2 carry the hours 12, 8 and 18.
        assertEquals(listOf(12, 8, 18), listOf(0, 1, 2).map { byType[it]!!.hour })
        // 127 sets all seven weekday bits (1+2+4+8+16+32+64), so each default repeats every day.
        assertTrue(alarms().all { it.enabled && it.repeatDays == 127 && it.minute == 0 })
        // The first of 8:00, 12:00 and 18:00 still ahead today, else tomorrow's 8:00.
        val next = listOf(8, 12, 18).map { plusDays(start, 0, it, 0) }.firstOrNull { it >= start } ?: plusDays(start, 1, 8, 0)
        assertEquals(next, nextAlarm()!!.triggerAtTime)
        // The job with id 2000 is scheduled beside the exact alarm, and its minimum latency must
        // match the wait until that alarm to within a minute.
        val job = shadowOf(app.getSystemService(JobScheduler::class.java)).getPendingJob(2000)!!
        assertTrue(Math.abs(next - start - job.minLatencyMillis) < 60_000)
    }

    @Test
    fun nextTimeFollowsTheRepeatMaskAcrossDays() {
        // Only today's weekday, its time past: the same day next week.
        val start = System.currentTimeMillis()
        // 00:00 today is never after start, so the only matching day is seven days on.
        save(0, 0, bit(0))
        AlarmScheduler.scheduleReminder(app)
        assertEquals(plusDays(start, 7, 0, 0), nextAlarm()!!.triggerAtTime)

        // Tomorrow's 06:00 is off: the one of the day after next is next.
        save(7, 30, bit(2) or bit(4))
        // Disabled, so although it repeats daily and 06:00 tomorrow would come first, 7:30 the day
        // after tomorrow is expected instead.
        save(6, 0, 127, on = false)
        AlarmScheduler.scheduleReminder(app)
        assertEquals(plusDays(start, 2, 7, 30), nextAlarm()!!.triggerAtTime)

        // A nearer day wins; of its alarms the earliest hour, then the earliest minute.
        save(9, 5, bit(1))
        save(8, 40, bit(1) or bit(3))
        // Three alarms fall tomorrow at 9:05, 8:40 and 8:20; 8:20 wins.
        save(8, 20, bit(1))
        AlarmScheduler.scheduleReminder(app)
        assertEquals(plusDays(start, 1, 8, 20), nextAlarm()!!.triggerAtTime)
        // However many alarms are saved, a single exact alarm is held, because each scheduling
        // replaces the previous one.
        assertEquals(1, shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
    }

    @Test
    fun reminderScreenSwitchTurnsTheOnlyReminderOffAndOnAgainAndDeleteCancelsIt() {
        val start = System.currentTimeMillis()
        save(20, 0, bit(1), on = true)
        val screen = Robolectric.buildActivity(ReminderActivity::class.java).setup().get()
        // Finds the switch afresh on each call rather than keeping one view across the list's
        // updates.
        fun switch() = screen.item({ it is ReminderRow }, R.id.sb_switch)
        AlarmScheduler.scheduleReminder(app)
        assertEquals(plusDays(start, 1, 20, 0), nextAlarm()!!.triggerAtTime)

        switch().performClick()
        assertEquals(false, alarms().single().enabled)
        assertEquals(null, nextAlarm())
        // Turning the only alarm off clears both the exact alarm and job 2000.
        assertEquals(null, shadowOf(app.getSystemService(JobScheduler::class.java)).getPendingJob(2000))

        switch().performClick()
        assertEquals(true, alarms().single().enabled)
        assertEquals(plusDays(start, 1, 20, 0), nextAlarm()!!.triggerAtTime)

        // Deleting it, once confirmed, marks it deleted and cancels it too.
        screen.item({ it is ReminderRow }, R.id.tv_delete_item).performClick()
        // Deleting waits for the confirm button. The alarm then stays in the store flagged
        // isDeleted, as single() shows.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        assertEquals(true, alarms().single().isDeleted)
        assertEquals(null, nextAlarm())
    }

    @Test
    fun tappingTheReminderNotificationOpensTheApp() {
        NotificationHelper.showNotifications(app, listOf(1))
        // The notification is read back under id 1, the same value passed in the list above.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)!!
        // A device refuses a notification without a small icon.
        assertNotNull(posted.smallIcon)
        // savedIntent is the Intent held inside the PendingIntent. It targets BridgeActivity,
        // which on setup starts SplashActivity.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(BridgeActivity::class.java.name, tap.component!!.className)

        Robolectric.buildActivity(BridgeActivity::class.java, tap).setup()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun permanentNotificationStartsOnlyWithThePermissionAndTheSwitchOff() {
        // The remote "open ad and notify" switch (on when unset) leaves it to the ads.
        LockScreenReceiver().onReceive(app, Intent(Intent.ACTION_SCREEN_OFF))
        // With the remote switch unset, the screen-off broadcast starts no service.
        assertEquals(null, shadowOf(app).nextStartedService)
        // Turns the switch off for this test; the finally block restores the unset value even if
        // an assertion fails.
        RemoteSwitches.cachedOpenAdNotify = "0"
        try {
            shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
            LockScreenReceiver().onReceive(app, Intent(Intent.ACTION_SCREEN_OFF))
            // The switch being off is not enough on its own: without the permission, no service
            // starts.
            assertEquals(null, shadowOf(app).nextStartedService)

            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            LockScreenReceiver().onReceive(app, Intent(Intent.ACTION_SCREEN_OFF))
        } finally {
            RemoteSwitches.cachedOpenAdNotify = ""
        }
        // The start request from the granted attempt is replayed through buildService so that
        // onStartCommand posts the foreground notification.
        val start = shadowOf(app).nextStartedService!!
        val service = Robolectric.buildService(ForegroundNotificationService::class.java, start).create().startCommand(0, 1).get()
        assertEquals(1111, shadowOf(service).lastForegroundNotificationId)
        val shown = shadowOf(service).lastForegroundNotification
        assertEquals("permanent_notification", shown.channelId)
        // FLAG_ONGOING_EVENT marks the notification as ongoing.
        assertTrue(shown.flags and Notification.FLAG_ONGOING_EVENT != 0)
    }

    @Test
    fun pickedTimeAddsAReminderToItsSectionAndEditsOneInPlace() {
        val start = System.currentTimeMillis()
        val screen = Robolectric.buildActivity(ReminderActivity::class.java).setup().get()
        // Drives the latest dialog, which must be the time picker: it scrolls the wheels to hour
        // and minute, sets the weekday mask, confirms, and expects the dialog to close.
        fun pick(hour: Int, minute: Int, days: Int) {
            val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
            dialog.binding.hourPicker.smoothScrollToValue(dialog.binding.hourPicker.value, hour, true)
            dialog.binding.minutePicker.smoothScrollToValue(dialog.binding.minutePicker.value, minute, true)
            dialog.binding.weekChooser.setWeekChooseFlag(days)
            dialog.binding.confirmButton.performClick()
            assertTrue(!dialog.isShowing)
        }

        // The evening section's add button (its header), 21:30 tomorrow only.
        screen.item({ it is SectionHeader && it.sectionType == 2 }, R.id.iv_quick_header_more).performClick()
        // The alarm added from the type-2 section header takes that section's type.
        pick(21, 30, bit(1))
        val added = alarms().single()
        assertEquals(listOf(2, 21, 30, bit(1)), listOf(added.type, added.hour, added.minute, added.repeatDays))
        assertTrue(added.enabled)
        assertEquals(plusDays(start, 1, 21, 30), nextAlarm()!!.triggerAtTime)

        // Its row opens the picker on it; the new time replaces the old one.
        screen.item({ it is ReminderRow }, R.id.cl_item_content).performClick()
        pick(6, 15, bit(1))
        val edited = alarms().single()
        // The same id after the edit shows that the new time overwrites the alarm rather than
        // adding a second one, which single() also checks.
        assertEquals(added.id, edited.id)
        assertEquals(listOf(6, 15), listOf(edited.hour, edited.minute))
        assertEquals(plusDays(start, 1, 6, 15), nextAlarm()!!.triggerAtTime)
    }
}
