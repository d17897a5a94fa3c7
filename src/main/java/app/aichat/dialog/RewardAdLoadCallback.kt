/*
 * Reacts to the rewarded ad's load outcome for the currently selected reply. Refused consent and
 * load failure both show a tip, reset the selected reply to state 0, refresh it and clear the
 * selection. Only the failure path re-enables sending. A successful load re-enables sending, marks
 * the reward pending and shows the ad once the activity is resumed.
 */
package app.aichat.dialog

import android.content.Context
import app.ads.AdCallbackAdapter
import app.ads5.RewardChatAd
import com.android.module.aidoctor.R
import com.android.module.aidoctor.ui.AiChatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch

/**
 * 奖励广告加载回调
 */
class RewardAdLoadCallback(private val activity: AiChatActivity) : AdCallbackAdapter() {

    override fun onConsentChanged(consentResult: Boolean) {
        if (!consentResult) {
            activity.showTip(activity.getString(R.string.chat_reward_not_earned))
            // With no selected reply the tip is still shown, but nothing else changes, and sending
            // stays as it was.
            val message = activity.selectedReply ?: return
            activity.chatViewModel.setMessageState(message, 0)
            activity.refreshSelectedItems()
            activity.clearSelection()
        }
    }

    override fun onAdFailed(errorCode: String?) {
        activity.showTip(activity.getString(R.string.chat_reward_ad_failed))
        activity.setSendEnabled(true)
        val message = activity.selectedReply ?: return
        activity.chatViewModel.setMessageState(message, 0)
        activity.refreshSelectedItems()
        activity.clearSelection()
    }

    // The rewarded load's success is reported as onAdImpression (ContextOrBytesCallback kind 0).
    override fun onAdImpression(context: Context?) {
        activity.setSendEnabled(true)
        RewardChatAd.setRewardPending(true)
        activity.lifecycleScope.launch {
            // withResumed waits until the activity is resumed before showing the ad. Running
            // inside lifecycleScope cancels the wait if the activity is destroyed. A missing
            // selection passes qaId 0L.
            activity.withResumed {
                RewardChatAd.showWithDelay(activity, activity.selectedReply?.qaId ?: 0L)
            }
        }
    }
}
