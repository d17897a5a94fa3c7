/*
 * A Runnable whose type code picks the work. Type 0 is one 200 ms tick of a PlaybackScheduler: it
 * counts down a start delay, maybe tells the listener to skip or play, then either reschedules
 * itself or finishes. Any other code wraps a Throwable payload as an unknown-type credential error
 * for a screen's callback.
 */
package ads.nativead.view

import auth.ScreenHolder
import errors.CredentialRequestError
import errortypes.UnknownErrorType
import java.io.Serializable

class PlayerTickTask(
    val owner: Any,
    val payload: Serializable,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val scheduler = owner as PlaybackScheduler
                val mode = scheduler.mode
                val items = scheduler.items
                // In mode 1 both delays count down in 200 ms steps
                run firstItem@{
                    // In mode 0 there is no delay gate, so the payload check runs on every tick.
                    // Elsewhere startDelay drops only in mode 1, while the scheduler is busy and
                    // items exceed bufferSize. For example, 400 becomes 200 and the block exits,
                    // then 0 lets it pass.
                    if (mode != 0) {
                        if (mode == 1 && !scheduler.isIdle() && items.size > scheduler.bufferSize) {
                            scheduler.startDelay -= 200L
                        }
                        if (scheduler.startDelay > 0L) {
                            return@firstItem
                        }
                    }
                    // The listener is reached only when the payload list, not the items list, is
                    // larger than bufferSize; with no listener set, the tick goes straight to the
                    // timing step.
                    if ((payload as ArrayList<*>).size > scheduler.bufferSize && scheduler.listener != null) {
                        if (scheduler.isIdle()) {
                            scheduler.listener!!.onSkip()
                        } else {
                            // The value recorded is the start delay at this moment, which is zero
                            // or below in nonzero modes and untouched in mode 0.
                            val delay = scheduler.startDelay.toDouble()
                            scheduler.logger.tracker.record(delay)
                            scheduler.listener!!.onPlay()
                        }
                    }
                }
                // The mode is read again after the listener calls, so a mode change made in onSkip
                // or onPlay applies to this tick's timing step.
                val currentMode = scheduler.mode
                if (currentMode != 0) {
                    // This condition differs from the start-delay one: the time counts down while
                    // idle, or when items are at least bufferSize. In any mode other than 0 or 1
                    // it never drops, so a positive remainingTime keeps rescheduling.
                    if (currentMode == 1 && (scheduler.isIdle() || items.size >= scheduler.bufferSize)) {
                        scheduler.remainingTime -= 200L
                    }
                    if (scheduler.remainingTime > 0L) {
                        scheduler.scheduleNext()
                        return
                    }
                }
                // Reached when the mode is 0, or when remainingTime has fallen to zero or below.
                scheduler.finish()
            }
            else -> {
                val screenHolder = owner as ScreenHolder
                val error = payload as Throwable
                screenHolder.callback.onError(CredentialRequestError(UnknownErrorType(), error.message))
            }
        }
    }
}
