/*
 * When an animation ends, turns the image view on from its current rotation to 360 degrees at a
 * linear rate. The other callbacks do nothing.
 */
package app.profile

import strings.StringDecoder

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

internal class RotateAnimatorListener(private val view: AppCompatImageView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        val currentRotation = view.rotation

        // At exactly 360 there is nothing left to turn. The new animator gets no listener, so only
        // one extra run follows.
        if (currentRotation == 360f) return

        val animator = ObjectAnimator.ofFloat(
            view,
            StringDecoder.decode("",""),
            currentRotation, 360f
        )
        animator.interpolator = LinearInterpolator()

        // duration proportional to remaining rotation
        val durationMs = ((360 - currentRotation) / 360f * 1000).toLong()
        animator.duration = durationMs

        animator.start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
