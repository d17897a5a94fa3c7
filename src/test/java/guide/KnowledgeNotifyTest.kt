package guide

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.alarm.KnowledgeItem
import app.alarm.UserPrefs
import app.data.base.AppContextHolder
import app.util.AppContextProvider
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.KnowledgeDetailNotifyActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MainActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideLanguageActivity
import notifications.KnowledgeNotifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import signature.ProcessExit

/**
 * The knowledge tip notification opens the Notify screen, whose back goes on to the main screen's
 * tab 1, or to the language guide while the guide is not done. The screen ends the process at its
 * signature check: it is driven behind it. (What posts the tip on the main screen, AdNotifyCoroutine,
 * stops at its hidden preference keys, which collide; see the README.)
 */
@RunWith(RobolectricTestRunner::class)
class KnowledgeNotifyTest {


    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextProvider.application = app
        AppContextHolder.appContext = app
    }

    @After
    fun tearDown() {
        UserPrefs.guideFinished = false
    }


    /** Opens the Notify screen from [tap] behind its check and presses back; returns what it started. */
    private fun backFrom(tap: Intent, item: KnowledgeItem, taskRoot: Boolean): Intent? {
        val controller = Robolectric.buildActivity(KnowledgeDetailNotifyActivity::class.java, tap)
        shadowOf(controller.get()).setIsTaskRoot(taskRoot)
        assertTrue(ProcessExit.of { controller.create() } is ProcessExit.Trapped)
        val screen = controller.get()
        screen.setupAdapter()
        assertEquals(item, screen.defaultType)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun tipOpensTheNotifyScreenAndBackGoesToMainTab1OrTheGuide() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        KnowledgeNotifier.showKnowledgeNotification(app, false)
        val tip = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // A tip posted without launching goes on the low channel, at default importance.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, app.getSystemService(NotificationManager::class.java).getNotificationChannel("")!!.importance)
        val tap = shadowOf(tip.contentIntent).savedIntent
        assertEquals(KnowledgeDetailNotifyActivity::class.java.name, tap.component!!.className)
        val item = tap.getSerializableExtra("") as KnowledgeItem
        assertEquals(item.getText(app), tip.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        UserPrefs.guideFinished = true
        val toMain = backFrom(tap, item, true)!!
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertEquals(1, toMain.getIntExtra("", 0))
        UserPrefs.guideFinished = false
        assertEquals(GuideLanguageActivity::class.java.name, backFrom(tap, item, true)!!.component!!.className)
        // Opened over the app's own screens: back only closes it.
        assertEquals(null, backFrom(tap, item, false))
    }
}
