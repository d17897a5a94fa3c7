/*
 * Copies each Float frame value onto the moving view's alpha; other value types make the cast
 * throw.
 */
package app.guide2

import android.animation.ValueAnimator
import com.android.module.hr.view.GuideMeasureView

class GuideAlphaListener(val view: GuideMeasureView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        view.binding.movingView.alpha = value
    }
}
