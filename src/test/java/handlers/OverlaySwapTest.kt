package handlers

import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.dispatch3.TaskRunner
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import overlay.ActivityOverlay
import overlay.OverlayView
import java.time.Duration

/**
 * The toast overlay's swap (TaskRunner kind 6): a new overlay for an activity fades the shown one out, and its end
 * action (ViewRunnable) takes the old view off the activity's window.
 */
@RunWith(RobolectricTestRunner::class)
class OverlaySwapTest {
    @After
    fun tearDown() = ActivityOverlay.overlays.clear()

    @Test
    fun newOverlayRemovesTheShownOneAfterItsFade() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val shown = ActivityOverlay().apply { choco = OverlayView(activity) }
        activity.windowManager.addView(shown.choco, WindowManager.LayoutParams())
        shadowOf(Looper.getMainLooper()).idle()
        ActivityOverlay.overlays[activity.toString()] = shown
        assertTrue(shown.choco.isAttachedToWindow)

        val next = ActivityOverlay().apply { choco = OverlayView(activity) }
        TaskRunner(6, activity, next).run()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertSame(next, ActivityOverlay.overlays[activity.toString()])
        assertFalse(shown.choco.isAttachedToWindow)
    }
}
