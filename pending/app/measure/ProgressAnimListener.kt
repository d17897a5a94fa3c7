/*
 * Copies each Int animator value straight into the host's progress view.
 */
package app.measure

import android.animation.ValueAnimator

class ProgressAnimListener(
    private val host: MeasureActivity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The animator must produce Int values, or this cast throws.
        val progress = animator.animatedValue as Int
        host.binding.progressView.setProgress(progress)
    }
}
