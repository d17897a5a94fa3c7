package app.ui.animation

import android.animation.ValueAnimator
import com.android.module.hr.view.GuideMeasureView

/**
 * Fades the guide's moving finger and lit lens out with the animated value (1 to 0) and redraws
 * the guide, before its next pass.
 */
class GuideRedrawListener(val view: GuideMeasureView, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        view.binding.movingView.alpha = value
        view.binding.fadeView.alpha = value
        view.invalidate()
    }
}
