/*
 * Runs after the expand animation in AnimatedAdCard.showWithAnimation ends. It switches the
 * container back to wrap-content height, so the fixed 60dp height from the last frame no longer
 * limits the ad. Any errors are printed and ignored.
 */
package app.ads6

import android.animation.Animator
import android.view.ViewGroup

class ExpandEndListener(val owner: AnimatedAdCard, val container: ViewGroup) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        try {
            owner.javaClass
            val layoutParams = container.getLayoutParams()
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            container.setLayoutParams(layoutParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
