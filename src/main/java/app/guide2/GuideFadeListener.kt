/*
 * Sets the fade view's alpha on each frame.
 */
package app.guide2

import android.animation.ValueAnimator
import android.view.View
import com.android.module.hr.view.GuideMeasureView

class GuideFadeListener(val view: GuideMeasureView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        view.binding.fadeView.alpha = value
        // Once alpha passes 0.5 the lottie view is shown and played; it then becomes VISIBLE, so
        // this runs once until something sets it GONE.
        if (value > 0.5f && view.binding.lottieView.visibility == View.GONE) {
            view.binding.lottieView.visibility = View.VISIBLE
            view.binding.lottieView.playAnimation()
        }
    }
}
