/*
 * Starts pulseAnimator again when the observed animation ends, undoing the cancel that
 * GuideStartCancelListener makes at its start.
 */
package app.guide2

import android.animation.Animator
import com.android.module.hr.view.GuideMeasureView

class GuideEndRestartListener(val view: GuideMeasureView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.pulseAnimator.start()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
