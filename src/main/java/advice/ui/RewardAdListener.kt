/*
 * Keeps the fragment's views in step with a reward ad frame. A visibility change swaps the ad
 * frame and task info views and reapplies the advice panel from the card state. When the ad is
 * showing, it also logs a reward success event, and hiding the ad runs the activity's delayed
 * interstitial check. Both activity calls are skipped unless the fragment sits in an
 * ExclusiveAdviceMainActivity.
 */
package advice.ui

import app.ui.actions.UiActionLambda
import reporting.ErrorReporter
import app.base2.ExclusiveAdviceMainActivity
import com.android.biz.ExclusiveAdviceFragment
import com.android.module.framework.view.RewardAdFrameView

class RewardAdListener(
    private val fragment: ExclusiveAdviceFragment,
) : RewardAdFrameView.AdFrameListener {
    override fun onAdShow() {
    }

    override fun onAdHide() {
        val activity = fragment.activity as? ExclusiveAdviceMainActivity
        if (activity != null) {
            activity.checkGlobalInterstitialAdShow(100L, UiActionLambda(activity, 4))
        }
    }

    override fun onVisibilityChanged(showing: Boolean) {
        val hidden = !showing
        val gone: Int = 8
        // Exactly one of the two views is visible. With showing true, the ad frame gets 8 (gone)
        // and the task info gets 0 (visible); with showing false, it is the reverse.
        val visVal = if (hidden) 0 else gone
        fragment.binding.adFrameView.visibility = visVal
        val reverseVal = if (showing) 0 else gone
        fragment.binding.bindTaskInfo.visibility = reverseVal
        val unlocked = fragment.viewModel.cardState.value
        // A null card state is passed as false.
        fragment.setAdvicePanelVisible(unlocked ?: false)
        val activity = fragment.activity as? ExclusiveAdviceMainActivity
        if (activity != null && showing) {
            val applicationContext = activity.applicationContext
            val eventName = activity.getAdUnitId() + "_reward_success"
            if ("".isBlank()) {
                ErrorReporter.logEvent(applicationContext.applicationContext, "home", eventName)
            } else {
                ErrorReporter.logEvent(applicationContext.applicationContext, "home", eventName + "#")
            }
        }
    }
}
