/*
 * When its animation ends, hides and pauses the lottie view and asks GuideMeasureView to start its
 * animation again through startAnimationDebounced.
 */
package app.guide2

import android.animation.Animator
import android.view.View
import com.android.module.hr.view.GuideMeasureView

class GuideEndListener(val view: GuideMeasureView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Setting GONE is what GuideFadeListener checks before it shows and replays the lottie
        // view.
        view.binding.lottieView.visibility = View.GONE
        view.binding.lottieView.pauseAnimation()
        GuideMeasureView.startAnimationDebounced(view)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
