package app.guide2

import android.animation.ValueAnimator
import com.android.module.hr.view.GuideMeasureView

/**
 * Moves the moving view vertically by the negated frame value, so rising values slide it up.
 */
class GuideTranslateYListener(val view: GuideMeasureView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        view.binding.movingView.translationY = -value
    }
}
