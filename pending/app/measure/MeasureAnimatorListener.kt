/*
 * Reacts to the end of the measuring animation. Without a received heartbeat it moves the activity
 * to state 2; otherwise it marks the activity released, sets state 5 and launches result creation.
 * Start, cancel and repeat events are ignored.
 */
package app.measure

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// -------------------------------------------------------------------------
// 测量动画侦听
// -------------------------------------------------------------------------

internal class MeasureAnimatorListener(private val activity: MeasureActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.valueBuffer[3] = activity.bpm
        if (!activity.heartBeatReceived) {
            activity.setState(2)
        } else {
            activity.released = true
            activity.setState(5)
            // Runs in lifecycleScope, so the record work is cancelled if the activity is
            // destroyed.
            activity.lifecycleScope.launch {
                // 生成记录，显示结果动画
                activity.gotoResultCoroutine()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
