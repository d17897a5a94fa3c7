/*
 * Calls startAnimationDebounced for the view whenever the observed animation ends, looping it; the
 * other callbacks do nothing.
 */
package app.guide2

import android.animation.Animator
import com.android.module.hr.view.GuideMeasureView

class GuideEndResetListener(val view: GuideMeasureView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        GuideMeasureView.startAnimationDebounced(view)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
