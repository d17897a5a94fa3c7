/*
 * Runs one of three tasks chosen by kind: it dispatches a pending target unless it was cancelled,
 * ticks an ad countdown, or shows a short toast built from a message.
 */
package app.view

import ads.nativead.view.AdCountdown
import ads.nativead.view.AdCountdownListener
import android.widget.Toast
import app.dialog.SettingsPanel
import strings.StringDecoder
import toast.ToastMessage

class TaskRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val result = target as PendingTarget
                if (!result.cancelled) {
                    result.controller.dispatch(result)
                }
            }

            1 -> {
                val countdown = target as AdCountdown
                // Progress is the remaining time divided by 1000, so 1500 gives 1.5; it is pushed
                // before the count changes.
                val progress = countdown.remainingMillis / 1000.0
                val presenter = countdown.presenter
                presenter.setProgress(progress)

                val state = countdown.remainingMillis
                // Each run that sees a positive count subtracts 200, so 100 becomes -100. The next
                // run, seeing 0 or less, fires onFinished, removes the task from the queue and
                // marks the view finished.
                if (state > 0) {
                    countdown.remainingMillis = state - 200L
                } else {
                    (countdown.listener as AdCountdownListener).onFinished()
                    countdown.queue.remove(countdown.task)
                    presenter.finish()
                    presenter.view.finished = true
                }
            }

            else -> {
                val message = target as ToastMessage
                val ctx = SettingsPanel.context
                // The toast uses SettingsPanel's context, since the target only supplies the text.
                Toast.makeText(ctx, StringDecoder.decode("", "") + message.text, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
