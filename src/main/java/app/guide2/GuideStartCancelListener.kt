/*
 * Cancels pulseAnimator when the observed animation starts, so the pulse does not run alongside
 * it.
 */
package app.guide2

import android.animation.Animator
import com.android.module.hr.view.GuideMeasureView

class GuideStartCancelListener(val view: GuideMeasureView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        view.pulseAnimator.cancel()
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
