/*
 * Runs one of four UI actions chosen by kind, casting target to match: it marks a pending target
 * ready, ticks a native ad countdown, shows a chart, or positions a keyboard-aware name dialog and
 * opens the soft keyboard.
 */
package app.view

import ads.nativead.view.NativeAdCountdown
import android.view.View
import app.dialog2.KeyboardAwareDialog
import app.dialog2.NameInputDialog
import com.android.module.bs.views.chart.TrackerChartLayout

class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as PendingTarget).apply { ready = true }
            1 -> {
                val countdown = target as NativeAdCountdown
                val state = countdown.state
                if (state != 0) {
                    when (state) {
                        // Only state 1 counts down, by 200 per run; any other nonzero state
                        // reschedules without changing remaining. For example, 400 reschedules
                        // once at 200, then reaches 0 and finishes.
                        1 -> countdown.apply { remaining -= 200L }
                    }
                    if (countdown.remaining > 0) {
                        countdown.scheduleNext()
                        return
                    }
                }
                // Reached when the state is 0 or remaining is no longer positive.
                countdown.finish()
            }
            2 -> (target as TrackerChartLayout).chart.visibility = View.VISIBLE
            else -> {
                val dialog = target as KeyboardAwareDialog
                if (dialog.window != null) {
                    val window = dialog.window!!
                    val decorView = window.decorView
                    val loc = dialog.locationOnScreen
                    decorView.getLocationOnScreen(loc)
                    // The threshold is a third of the decor view's on-screen y; for example, y 900
                    // gives 300.
                    dialog.scrollThreshold = loc[1] / 3
                    decorView.addOnLayoutChangeListener(dialog)
                }
                // This cast requires the keyboard-aware dialog to be a NameInputDialog, whether or
                // not it has a window.
                val nameDialog = dialog as NameInputDialog
                val input = nameDialog.binding.input
                val imm = nameDialog.inputMethodManager
                imm.showSoftInput(input, -1)
            }
        }
    }
}
