/*
 * Runs once the reward condition is met. It records the chat id and default state in
 * PendingHealthInfo, then retries the selected reply, logging a success event. For result rewards
 * it also calls getRewarded with a DispatchLambda bound to the activity.
 */
package app.aichat.dialog

import app.ads.AdInitCallback
import app.analytics2.AIEventUtils
import app.callbacks2.DispatchLambda
import com.android.module.aidoctor.ui.AiChatActivity
import reward.PendingHealthInfo

/**
 * 奖励条件达成后的回调
 */
class RewardResultCallback(private val activity: AiChatActivity, private val isResult: Boolean) : AdInitCallback {

    override fun onComplete() {
        // PendingHealthInfo is written even when no reply is selected.
        PendingHealthInfo.chatId = activity.chatViewModel.chatId.toLong()
        PendingHealthInfo.state = PendingHealthInfo.defaultState
        val message = activity.selectedReply
        if (message != null) {
            activity.chatViewModel.pendingCount = activity.toolbarMode
            AIEventUtils.sendEventActivity(activity, if (isResult) "result_reward_success" else "chat_reward_success")
            activity.chatViewModel.retryMessage(activity, message)
        }
        // getRewarded runs for result rewards whether or not a reply was selected.
        if (isResult) {
            activity.chatViewModel.getRewarded(DispatchLambda(activity, 1))
        }
    }
}
