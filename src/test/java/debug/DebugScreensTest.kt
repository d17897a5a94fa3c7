/*
 * Opens AITestDebugActivity with a diabetes health-check intent and reads the chat list its
 * adapter holds, once for the start page and once for the completed page. It also drives one
 * debug-menu choice dialog through DebugActionHandler. aiTestPage sets up the page and polls until
 * the RecyclerView has an adapter. The completed page is compared with the levels
 * HealthTestRepository holds for the same check type.
 */
package debug

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.analytics2.HealthTestRepository
import app.chat.model.HealthCheckType
import app.chat.model.HealthTestViewData
import app.chat.model.ReplyMessageItem
import app.chat.model.SendMessageItem
import app.ui.actions.DebugActionHandler
import app.util.AppContextProvider
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity
import com.android.module.aidoctor.adapter.AIChatAdapter
import com.android.module.aidoctor.ui.AITestDebugActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The debug screens: the AI health test debug page and the debug menu's choice dialogs. */
@RunWith(RobolectricTestRunner::class)
class DebugScreensTest {

    /**
     * Polls 40 rounds of 25 ms sleep and looper time, about 1 s, for the adapter to attach, and
     * throws if it never does.
     */
    private fun aiTestPage(pageFrom: String): AIChatAdapter {
        AppContextProvider.application = RuntimeEnvironment.getApplication()
        val intent = Intent(RuntimeEnvironment.getApplication(), AITestDebugActivity::class.java)
            .putExtra("data", HealthCheckType.DIABETES_MELLITUS.id)
            .putExtra("detailType", "en")
            .putExtra("page_from", pageFrom)
        val page = Robolectric.buildActivity(AITestDebugActivity::class.java, intent).setup().get()
        repeat(40) {
            if (page.binding.rvChat.adapter != null) return page.binding.rvChat.adapter as AIChatAdapter
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        }
        throw AssertionError("the page showed no messages")
    }

    @Test
    fun aiTestDebugPageShowsTheTestCardOrOneResultPerLevel() {
        // The start page holds two items: a SendMessageItem, then a reply whose test card has
        // state 1 and the diabetes check's id.
        val start = aiTestPage("test_start").data
        assertEquals(2, start.size)
        assertTrue(start[0] is SendMessageItem)
        val card = (start[1] as ReplyMessageItem).payload as HealthTestViewData
        assertEquals(1, card.state)
        assertEquals(HealthCheckType.DIABETES_MELLITUS.id, card.resData.id)

        // Null levels are dropped; more than one level is required so the order comparison below
        // means something.
        val levels = HealthTestRepository.getInstance().findTestData(HealthCheckType.DIABETES_MELLITUS).levelList.filterNotNull()
        assertTrue(levels.size > 1)
        val results = aiTestPage("test_completed").data.map { ((it as ReplyMessageItem).payload as HealthTestViewData) }
        // Compared level by level in order, so a missing, extra or reordered result fails.
        assertEquals(levels.map { it.level }, results.map { it.aiHealthTestResult!!.level })
        assertTrue(results.all { it.state == 2 && it.aiHealthTestResult!!.title.isNotEmpty() })
    }

    @Test
    fun debugMenuChoiceItemOpensItsDialogAndAPickClosesIt() {
        // Behind the screen's signature checks (in its setup): the item's handler on the screen.
        val screen = Robolectric.buildActivity(DebugActivity::class.java).get()
        // The cast below is to androidx's AlertDialog, which needs an AppCompat theme on a screen
        // that was never set up.
        screen.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        var changed = 0
        // The callback counts how often the handler reports a pick.
        DebugActionHandler(screen, 0).invoke({ changed++ })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // One dialog row per entry of debugLabelsC.
        assertEquals(screen.debugLabelsC.size, dialog.listView.adapter.count)
        // Clicking position 1 must close the dialog and call the callback exactly once.
        dialog.listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals(1, changed)
    }
}
