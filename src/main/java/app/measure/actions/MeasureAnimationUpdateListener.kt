/*
 * Relays each frame of the progress animator by copying its integer value into the activity's
 * sampleCount and sending it to the view model as an UpdateProgress event.
 */
package app.measure.actions

import android.animation.ValueAnimator
import com.android.module.hr.measure.HeartRateMeasureActivity
import com.android.module.hr.measure.MeasureEvent

class MeasureAnimationUpdateListener(
    private val activity: HeartRateMeasureActivity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Frames are ignored once the activity is finishing or destroyed, or while the signal is
        // not locked, so progress only advances while the signal is locked.
        if (!activity.isFinishing && !activity.isDestroyed && activity.isSignalLocked) {
            // MeasureAnimatorListener sets progressAnimator to null when the measurement ends, so
            // frames that arrive after that point leave the progress unchanged.
            if (activity.progressAnimator != null) {
                activity.sampleCount = animator.animatedValue as Int
                activity.viewModel.handleEvent(MeasureEvent.UpdateProgress(activity.sampleCount))
            }
        }
    }
}
