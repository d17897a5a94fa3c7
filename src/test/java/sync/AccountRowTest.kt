package sync

import android.app.Application
import android.app.ProgressDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.profile.AccountStatusView
import app.settings.SettingsFragment
import app.startup.SyncWorkerStarter
import app.storage.StorageUtils
import app.storage.SyncStatusStore
import app.util.AppContextProvider
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.ReminderActivity
import com.bumptech.glide.Glide
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import network.Online
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import setting.GroupDescriptor
import signature.ProcessExit

/**
 * The settings tab's account row (AccountStatusView): signing in from it, and its sync tap. The tab's setup ends at
 * its signature check, so the row is put in its list behind the check, as the setup does.
 */
@RunWith(RobolectricTestRunner::class)
class AccountRowTest {
    private lateinit var app: Application
    private lateinit var settings: SettingsFragment

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppContextProvider.application = app
        FirebaseAuth.signInForTest(null)
        S1.n_2.answerForTest(null)
        GoogleApiAvailability.setAvailabilityForTest(0) // Play services is on the device: the tab has the row
        Online.disconnect(app)
        val activity = Robolectric.buildActivity(ReminderActivity::class.java).setup().get()
        settings = SettingsFragment()
        assertTrue(ProcessExit.of {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        } is ProcessExit.Trapped)
        // The row's picture loader (Glide) adds its own fragment to the screen on first use, and the fragment
        // manager then tries the tab's setup again, which ends at the check again: let that happen first.
        Glide.with(activity)
        while (ProcessExit.of { idle() } is ProcessExit.Trapped) continue
        val item = SyncWorkerStarter(R.id.settings_account_row)
        item.syncRetryCount = R.drawable.ic_user_default
        item.syncError = settings.getString(R.string.account_sign_in)
        item.syncStatus = StorageUtils.getSyncStatus()
        val container = settings.binding.containerView
        // a group with a header, as the tab's second group (its rows left out here)
        val general = GroupDescriptor().apply { title = 2131886792; showHeader = true }
        container.descriptors = listOf(GroupDescriptor().apply { addItem(item) }, general)
        container.callback = settings
        container.build()
    }

    @After
    fun tearDown() {
        GoogleApiAvailability.setAvailabilityForTest(null)
        S1.n_2.answerForTest(null)
        FirebaseAuth.signInForTest(null)
    }

    private fun row() = settings.binding.containerView.getChildAt(0) as AccountStatusView

    private fun text(id: Int) = row().findViewById<TextView>(id).text.toString()

    private fun tap(id: Int) {
        row().findViewById<View>(id).performClick()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun signingInFromTheRowShowsTheSignedInRowWhichOpensTheAccountSheet() {
        // The settings list's second group shows its header.
        assertTrue((settings.binding.containerView.getChildAt(1) as TextView).text.isNotEmpty())
        assertEquals(View.GONE, row().findViewById<View>(R.id.iv_sync_icon).visibility)
        assertTrue(text(R.id.tv_account_name).startsWith(app.getString(R.string.account_sign_in)))

        // No Google account handed back: the sign-in fails, its progress closes, the row stays signed out.
        tap(R.id.layout_account)
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress is ProgressDialog && progress.isShowing)
        idle()
        assertFalse(progress.isShowing)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(View.GONE, row().findViewById<View>(R.id.iv_sync_icon).visibility)

        S1.n_2.answerForTest(GoogleIdTokenCredential("a@example.com", "token", "Ann", null))
        tap(R.id.layout_account)
        idle()
        assertEquals("a@example.com", FirebaseAuth.getInstance().currentUser?.email)
        assertEquals(View.VISIBLE, row().findViewById<View>(R.id.iv_sync_icon).visibility)
        assertTrue(text(R.id.tv_account_name).startsWith("a@example.com"))

        tap(R.id.layout_sync)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertEquals("Ann", sheet.findViewById<TextView>(R.id.name_text).text.toString())
    }

    @Test
    fun syncTapStartsNoSyncSignedOutOrOffline() {
        // Signed out, the row's sync part starts a sign-in instead.
        tap(R.id.layout_sync)
        assertTrue(ShadowDialog.getLatestDialog() is ProgressDialog)
        idle()
        assertEquals(0, SyncStatusStore.getSyncStatus().status)

        // Signed in but offline: SyncManager refuses the sync (error state) and the row shows it.
        FirebaseAuth.signInForTest(FirebaseUser("u1", "a@example.com", "Ann", null))
        settings.binding.containerView.build()
        assertEquals(app.getString(R.string.idle), text(R.id.tv_sync_status))
        tap(R.id.layout_account)
        assertEquals(3, SyncStatusStore.getSyncStatus().status)
        assertEquals(app.getString(R.string.status_error), text(R.id.tv_sync_status))
    }
}
