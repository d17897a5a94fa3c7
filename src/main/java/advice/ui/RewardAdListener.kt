package advice.ui

import app.ui.actions.UiActionLambda
import analytics.EventLogger
import com.android.biz.ExclusiveAdviceFragment
import com.android.module.framework.view.RewardAdFrameView

class RewardAdListener(
    private val fragment: ExclusiveAdviceFragment,
) : RewardAdFrameView.AdFrameListener {
    override fun onAdShow() {
    }

    override fun onAdHide() {
        val listener = fragment.rewardListener
        if (listener != null) {
            val activity = listener.activity
            activity.checkGlobalInterstitialAdShow(100L, UiActionLambda(activity, 4))
        }
    }

    override fun onVisibilityChanged(showing: Boolean) {
        val hidden = !showing
        val gone: Int = 8
        val visVal = if (hidden) 0 else gone
        fragment.binding.lockedView.visibility = visVal
        val reverseVal = if (showing) 0 else gone
        fragment.binding.unlockedView.visibility = reverseVal
        val unlocked = (fragment.viewModelLazy.value as CardListViewModel).cardState.value as Boolean?
        fragment.setAdvicePanelVisible(unlocked ?: false)
        val listener = fragment.rewardListener
        if (listener != null && showing) {
            val activity = listener.activity
            val applicationContext = activity.applicationContext
            val eventName = activity.eventPrefix() + "_reward_success"
            if ("".isBlank()) {
                EventLogger.log(applicationContext.applicationContext, "home", eventName)
            } else {
                EventLogger.log(applicationContext.applicationContext, "home", eventName + "#")
            }
        }
    }
}
