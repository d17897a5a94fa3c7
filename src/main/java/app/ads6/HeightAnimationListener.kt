/*
 * Per-frame listener for the expand animation in AnimatedAdCard; it sets the container height to
 * targetHeight times the animated fraction.
 */
package app.ads6

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

class HeightAnimationListener(val container: ViewGroup, val targetHeight: Int, val owner: AnimatedAdCard) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.getAnimatedValue()
        val floatValue = animatedValue as Float
        val view: View = container
        // The hidden container becomes visible only once the fraction reaches 0.01, so it is never
        // shown at zero height.
        if (view.getVisibility() != View.VISIBLE && floatValue >= 0.01) {
            view.setVisibility(View.VISIBLE)
        }
        // For targetHeight 120 and fraction 0.499, the product is 59.88, which toInt truncates to
        // 59 px.
        val newHeight = (targetHeight * floatValue).toInt()
        owner.javaClass
        val layoutParams = view.getLayoutParams()
        layoutParams.height = newHeight
        view.setLayoutParams(layoutParams)
    }
}
