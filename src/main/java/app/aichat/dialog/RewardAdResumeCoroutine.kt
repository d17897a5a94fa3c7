/*
 * Once the activity is resumed, shows the reward ad for the selected reply's qaId, or 0.
 */
package app.aichat.dialog

import androidx.lifecycle.withResumed
import app.ads5.RewardChatAd
import com.android.module.aidoctor.ui.AiChatActivity

suspend fun resumeRewardAd(activity: AiChatActivity) {
    activity.lifecycle.withResumed {
        RewardChatAd.showWithDelay(activity, activity.selectedReply?.qaId ?: 0L)
    }
}
