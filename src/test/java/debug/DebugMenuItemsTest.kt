/*
 * Calls the debug menu's item handlers directly on a DebugActivity that is built but never
 * created, and checks each visible result: toasts, a showing dialog of the expected class, or one
 * posted notification. The @Before method sets the context holders and applies the theme by hand,
 * because no lifecycle step runs. waitFor polls for work that ends on the IO dispatcher. The
 * dialog and notification tests loop over their items and dismiss or cancel between them, so each
 * check sees only the current item's result.
 */
package debug

import android.app.Dialog
import android.app.NotificationManager
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import app.dialog2.HealthReminderDialog
import app.guide2.ProgressDialog2
import app.popup.RewardPopupDialog
import app.rate.RateFeedbackDialog
import app.ui.actions.ClickInvoker
import app.ui.actions.CompositeThunk
import app.ui.actions.DebugActionDispatcher
import app.ui.actions.DebugInvoker
import app.ui.actions.DebugSupplier
import app.ui.actions.DialogBindingThunk
import app.ui.actions.DialogOrAdAction
import app.ui.actions.DialogUrlDispatcher
import app.ui.actions.DialogViewThunk
import app.ui.actions.ToastInvoker
import app.ui.actions.ValueSupplier
import app.ui.actions.deleteAllRecordCoroutine
import app.data.base.AppContextHolder
import app.util.AppContextProvider
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The debug menu's items, run through the handlers its rows call. The screen's setup runs its
 * signature checks, so each test begins behind them: the handlers on the screen without its setup.
 */
@RunWith(RobolectricTestRunner::class)
class DebugMenuItemsTest {

    /**
     * Built fresh for each test and never moved through create.
     */
    private lateinit var screen: DebugActivity

    @Before
    fun screen() {
        AppContextProvider.application = RuntimeEnvironment.getApplication()
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        screen = Robolectric.buildActivity(DebugActivity::class.java).get()
        // Set by hand because create never runs, so views the items inflate from this context
        // resolve the app's theme attributes.
        screen.setTheme(R.style.AppTheme)
    }

    /**
     * The check runs before sleeping, so finished work returns at once; 80 rounds of 25 ms sleep
     * plus 25 ms looper time, about 2 s of real sleep, before failing.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(80) {
            if (done()) return
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        }
        throw AssertionError("the item's work did not finish")
    }

    @Test
    fun sampleDataItemRunsTheYearTaskWithNoStoreOpen() {
        // Invokes the item with index 0 on the uncreated screen.
        ValueSupplier(screen, 0)()
        // the "adding" toast at once, the task's own toast once it has run on the IO dispatcher
        waitFor { ShadowToast.shownToastCount() == 2 }
        // BP readings have no store here (the table name is a hidden string): nothing was kept
        assertNull(UserRecordHelper.daoSession)
        // Both reads are null: no DAO session was opened, so nothing the task produced was kept.
        assertNull(UserRecordHelper.loadActiveRecords())
    }

    @Test
    fun deleteAllItemEndsWithItsToastWithNoStoreOpen() {
        // The delete coroutine runs on IO in the screen's lifecycle scope; its single toast marks
        // that it finished.
        screen.lifecycleScope.launch(Dispatchers.IO) { screen.deleteAllRecordCoroutine() }
        waitFor { ShadowToast.shownToastCount() == 1 }
        assertNull(UserRecordHelper.loadActiveRecords())
    }

    @Test
    fun eachDialogItemOpensItsDialog() {
        // Each item is paired with the Dialog class it must show; AccountDialog is looked up by
        // name and cast, and two items expect HealthReminderDialog.
        val items: List<Pair<() -> Any?, Class<out Dialog>>> = listOf(
            CompositeThunk(screen, 0)::invoke to HealthReminderDialog::class.java,
            ToastInvoker(screen, 0)::invoke to HealthReminderDialog::class.java,
            DebugInvoker(screen, 0)::invoke to Class.forName("app.profile.AccountDialog") as Class<out Dialog>,
            DebugSupplier(screen, 0)::invoke to ProgressDialog2::class.java,
            DialogUrlDispatcher(screen, 0)::invoke to RewardPopupDialog::class.java,
            DebugActionDispatcher(screen, 0)::invoke to RateFeedbackDialog::class.java,
            DialogOrAdAction(screen, 0)::invoke to android.app.AlertDialog::class.java,
        )
        for ((item, kind) in items) {
            item()
            // Runs what the item posted to the main looper, so the dialog is shown before
            // getLatestDialog reads it.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            // The class's simple name is the failure message, which names the item that failed.
            assertTrue(kind.simpleName, kind.isInstance(dialog) && dialog.isShowing)
            dialog.dismiss()
        }
    }

    @Test
    fun notificationItemsPostTheirNotifications() {
        val manager = screen.getSystemService(NotificationManager::class.java)
        // Each item must leave exactly one notification; cancelAll empties the manager so the next
        // count starts from zero.
        for (item in listOf(DialogBindingThunk(screen, 0), DialogViewThunk(screen, 0), ClickInvoker(screen, 0))) {
            item()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, shadowOf(manager).allNotifications.size)
            manager.cancelAll()
        }
    }
}
