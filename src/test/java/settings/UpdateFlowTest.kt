/*
 * Tests AppUpgradeViewModel's update check and launchUpgrade's notification. setUp repeats the
 * app-start assignments the tests rely on, and registers a FeedbackListener with AppUpdateHelper.
 * AppUpdateManager.offerUpdate decides whether a check finds an update. tearDown clears the offer
 * and removes the listener so nothing carries into the next test. check() builds a bare activity,
 * runs checkUpgrade and idles the main looper, so the flow's posted steps finish before any
 * assertion.
 */
package settings

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.data.base.AppContextHolder
import app.upgrade.AppUpgradeViewModel
import app.util.AppContextProvider
import app.crash.FeedbackController
import app.crash.FeedbackLogger
import appupdate.AppUpdateHelper
import appupdate.FeedbackListener
import bloodpressure.bloodpressureapp.bloodpressuretracker.App
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import network.Online
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The in-app update (Play's stand-in reports none unless the test offers one) and its notification. */
@RunWith(RobolectricTestRunner::class)
class UpdateFlowTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * A getter, so every read returns the notifications posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun setUp() {
        AppContextProvider.application = app
        AppContextHolder.appContext = app
        // App.onCreate's lines (skipped under Robolectric's process name)
        FeedbackController.application = app
        AppUpdateHelper.currentApp = app
        // Added here and removed in tearDown, so each test has exactly one of these listeners
        // registered.
        AppUpdateHelper.listeners.add(feedbackListener)
        Online.connect(app)
    }

    private val feedbackListener = FeedbackListener()

    @After
    fun tearDown() {
        // Resets the offer so the next test's check again finds no update.
        AppUpdateManager.offerUpdate(null)
        AppUpdateHelper.listeners.remove(feedbackListener)
    }

    private fun check(): AppUpgradeViewModel {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewModel = AppUpgradeViewModel()
        viewModel.checkUpgrade(activity)
        // Runs the work checkUpgrade posted to the main looper before the view model is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    @Test
    fun offeredUpdateIsStartedInstalledOnceDownloadedAndNotified() {
        // The offer starts with install status UNKNOWN. The test later expects this same object to
        // report INSTALLED, so the flow acts on the offered info itself.
        val offered = AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, 120, InstallStatus.UNKNOWN, true, true)
        AppUpdateManager.offerUpdate(offered)
        val viewModel = check()
        assertTrue(viewModel.upgradeManager.checked)
        // The flow downloaded it; the same check then has it installed.
        assertEquals(InstallStatus.INSTALLED, offered.installStatus())
        // Each state reached the app's update listeners (App's one writes the feedback log).
        val log = FeedbackLogger.file(app).readLines().map { it.substringAfter(' ') }
        // substringAfter(' ') drops each log line's first word, so only the messages are compared.
        // Their order shows the download reported before the install.
        assertEquals(listOf("update state 11", "update downloaded", "update state 4", "update installed"), log)

        // With POST_NOTIFICATIONS granted, launchUpgrade posts exactly one notification, on the
        // "update" channel.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppUpgradeViewModel.launchUpgrade(app)
        assertEquals(1, notifications.size)
        assertEquals("update", notifications[0].channelId)
    }

    @Test
    fun noUpdateStartsNothingAndWithoutPermissionNothingIsPosted() {
        // With nothing offered, the check leaves checked false.
        assertFalse(check().upgradeManager.checked)

        // With the permission denied, nothing is posted, and the notification_permission_required
        // text is shown as a toast instead.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppUpgradeViewModel.launchUpgrade(app)
        assertTrue(notifications.isEmpty())
        assertEquals(app.getString(bloodpressure.bloodpressureapp.bloodpressuretracker.R.string.notification_permission_required),
            ShadowToast.getTextOfLatestToast())
    }
}
