/*
 * Posts an event so the home screen refreshes, then reveals the mask and animation view and plays
 * the animation.
 */
package bsui

import android.view.View
import com.android.module.bs.ui.AddBsRecordActivity
import com.android.module.framework.view.LottieViewWrapperView
import events.EventCenter
import kotlinx.coroutines.CoroutineScope
import lambdas.ActivityActions

class AddBsRecordRefreshCoroutine(val activity: AddBsRecordActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventCenter.instance.post("refresh_bs_home")
        activity.binding.animMask.visibility = View.VISIBLE
        activity.binding.animView.apply {
            visibility = View.VISIBLE
            // The end action is set before playback starts, so it is already in place when the
            // animation ends.
            setDoOnAnimEnd(ActivityActions(activity, 5))
            LottieViewWrapperView.playAnimation(this, 3)
        }
    }
}
