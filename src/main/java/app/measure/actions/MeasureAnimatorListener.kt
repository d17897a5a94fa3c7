/*
 * Completes a measurement when the progress animation ends. It marks the activity finished,
 * snapshots the camera timestamps, stops the camera and starts SaveMeasureDataCoroutine on an IO
 * coroutine. That save then runs alongside the rest of onAnimationEnd, which switches the UI to
 * success, detaches the animator and reports the completion event.
 */
package app.measure.actions

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import app.measure2.MeasureReporter
import com.android.module.hr.measure.HeartRateMeasureActivity
import com.android.module.hr.measure.MeasureEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MeasureAnimatorListener(private val activity: HeartRateMeasureActivity) :
    Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // This uses the same guard as the update listener, so an end that arrives after finishing
        // or destruction, or without a locked signal, does nothing.
        if (!activity.isFinishing && !activity.isDestroyed && activity.isSignalLocked) {
            activity.isFinishedMeasuring = true
            // The timestamps are copied before stopCamera runs. A missing camera manager gives an
            // empty list, which makes the save skip HRV analysis.
            val ts = activity.cameraManager?.timestamps?.toList() ?: emptyList()
            activity.stopCamera()
            activity.lifecycleScope.launch(Dispatchers.IO) {
                SaveMeasureDataCoroutine(activity, ts).execute()
            }
            activity.viewModel.handleEvent(MeasureEvent.MeasureSuccessUI)
            activity.progressAnimator?.removeAllListeners()
            // Clearing the reference makes MeasureAnimationUpdateListener ignore any later frames.
            activity.progressAnimator = null
            MeasureReporter.reportEvent(activity.applicationContext, CompleteShowEventName)
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
