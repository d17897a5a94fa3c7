/*
 * Handles taps on child views of chat list rows, and also serves as a two-mode adapter for storage
 * resolution and video-size events, with kind choosing the mode. For chat taps the target must be
 * the AiChatActivity. The handler branches first on the tapped item's type (reply, sent message or
 * recommendation list) and then on the child view id. Reply actions copy, share, open a
 * test-result dialog, start the reward-ad unlock flow or open network settings. Sent-message
 * actions copy the text or put it back into the input, and recommendation actions open the FAQ
 * dialog or switch the selected tab.
 */
package app.chat

import advice.ChatCallback
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import app.aichat.dialog.AiChatFaqDialog
import app.aichat.dialog.RewardAdLoadCallback
import app.aichat.dialog.RewardResultCallback
import app.ads5.RewardChatAd
import app.analytics2.AIEventUtils
import app.chat.model.HealthTestViewData
import app.chat.model.RecommendListItem
import app.chat.model.ReplyMessageItem
import app.chat.model.SendMessageItem
import com.android.module.aidoctor.R
import com.android.module.aidoctor.ui.AiChatActivity
import androidx.lifecycle.lifecycleScope
import app.aichat.dialog.resumeRewardAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.firebase.storage.StorageRegistrar
import common.DeviceHelper
import components.RegistrarFactory
import components.StorageInput
import kotlinx.coroutines.launch
import logging.Logger
import mediautil.ListenerRegistry
import video.VideoSizeInfo

/**
 * The meaning of target depends on the entry point: an AiChatActivity for item taps, a
 * VideoSizeInfo for invoke, and a StorageRegistrar for resolve when kind is not 1.
 */
class ChatItemClickListener(
    val target: Any,
    val kind: Int
) : ListenerRegistry.Event, RegistrarFactory, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * With kind 1 the stored target is returned as is; any other kind passes the target, cast to
     * StorageRegistrar, and the container to StorageRegistrar.a.
     */
    override fun resolve(container: StorageInput): Any? {
        return when (kind) {
            1 -> target
            else -> StorageRegistrar.a(target as StorageRegistrar, container)
        }
    }

    /**
     * The event argument is not stored; only the video size is kept, with kind 0.
     */
    constructor(event: AdviceItem.Event, videoSize: VideoSizeInfo) : this(videoSize, 0)

    /**
     * Delivers the stored video size to the listener, which must be an AdviceItem.
     */
    override fun invoke(listener: Any?) {
        val item = listener as AdviceItem
        val videoSize = target as VideoSizeInfo

        item.onVideoSizeChanged(videoSize)
        val width = videoSize.width
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val obj = AiChatActivity.Companion
        // Positions with no item are ignored.
        val item = adapter.getItem(position) ?: return
        // Every branch below acts through this activity, so the listener must be created with an
        // AiChatActivity as target.
        val activity = target as AiChatActivity

        when (item) {
            is ReplyMessageItem -> {
                val replyItem = item as ReplyMessageItem

                val tagObj = replyItem.payload

                when (view.id) {
                    R.id.ivCopy -> {
                        activity.copyText((item as ReplyMessageItem).message)
                    }

                    R.id.ivShare -> {
                        val value = activity.shareViewModel

                        val message =
                            (item as ReplyMessageItem).message

                        // ACTION_SEND with a text/plain extra lets the user pick any app that
                        // accepts shared text; if no app can handle it, the
                        // ActivityNotFoundException is logged instead of crashing.
                        try {
                            val intent = Intent("android.intent.action.SEND").apply {
                                type = "text/plain"
                                putExtra(
                                    "android.intent.extra.TEXT",
                                    message
                                )
                            }

                            activity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Logger.shared.d(
                                e
                            )
                        }
                    }

                    R.id.fivIntegrationResult -> {
                        // The payload must be a HealthTestViewData here, and the result dialog
                        // opens only while its state is 0; any other state does nothing.
                        val viewData = tagObj as HealthTestViewData

                        if (viewData.state == 0) {
                            activity.showTestResultDialog(viewData, replyItem)
                        }
                    }

                    // All four ids start the same reward-unlock flow, and the tapped row is
                    // scrolled into view first.
                    R.id.clChatAdShared, R.id.clResultAdShared, R.id.tvReClick, R.id.tvRiskReClick -> {
                        activity.binding.rvChat.smoothScrollToPosition(position)

                        val msg = item as ReplyMessageItem
                        // Only clResultAdShared and tvRiskReClick count as result taps; for
                        // example, a tap on tvReClick gives isResult false, logs chat_reward_click
                        // and builds the reward callback in chat mode.
                        val isResult = view.id == R.id.clResultAdShared || view.id == R.id.tvRiskReClick

                        AIEventUtils.sendEventActivity(activity, if (isResult) "result_reward_click" else "chat_reward_click")

                        // The selection is stored on the activity before any ad work starts.
                        activity.selectedPosition = position
                        activity.selectedReply = msg
                        val chatVm = activity.chatViewModel

                        val rewardCount = chatVm.unlockCount

                        // With no stored unlocks (unlockCount 0 or below) an ad must be watched;
                        // with, say, unlockCount 2, the else branch calls consumeUnlock and no ad
                        // is involved.
                        if (rewardCount < 1) {
                            // The reply is marked as unlocking and sending is disabled, then the
                            // list is refreshed so the change shows while the ad is pending.
                            activity.chatViewModel.markUnlocking(msg, 1)

                            activity.setSendEnabled(false)
                            activity.refreshSelectedItems()

                            // Both callbacks on the shared ad instance are replaced before the ad
                            // is resumed or loaded, so it reports to this activity in the chosen
                            // result mode.
                            RewardChatAd.instance.apply {
                                rewardCallback = RewardResultCallback(activity, isResult)
                                loadCallback = RewardAdLoadCallback(activity)

                                // A preloaded ad is resumed in a coroutine; otherwise one is loaded
                                if (pendingAd != null) {
                                    activity.lifecycleScope.launch { resumeRewardAd(activity) }
                                } else {
                                    loadAd(activity)
                                }
                            }
                        } else {
                            activity.chatViewModel.consumeUnlock(activity, msg)
                        }
                    }

                    // Retry and error taps try to send the user to the system network settings;
                    // the reply and position are stored first.
                    R.id.ivRetry, R.id.errorView -> {
                        val ex = item as ReplyMessageItem
                        activity.selectedPosition = position
                        activity.selectedReply = ex

                        try {
                            // Try to open network settings as a recovery action

                            val deviceState = DeviceHelper.state

                            val manufacturer = Build.MANUFACTURER

                            val model = Build.MODEL

                            // Matching is case-insensitive: MANUFACTURER xiaomi with MODEL Redmi
                            // Note 9 gives ACTION_WIFI_SETTINGS, while another Xiaomi model or any
                            // other maker gives ACTION_WIRELESS_SETTINGS.
                            val action = when {
                                manufacturer.equals("Xiaomi", true) -> {
                                    if (model.contains("Redmi", true)) Settings.ACTION_WIFI_SETTINGS
                                    else Settings.ACTION_WIRELESS_SETTINGS
                                }

                                else -> Settings.ACTION_WIRELESS_SETTINGS
                            }


                            activity.startActivity(Intent(action))
                            // pendingRefresh is set only after startActivity returns; if it
                            // throws, the empty catch leaves the flag unchanged and nothing is
                            // shown.
                            activity.pendingRefresh = true
                        } catch (_: Exception) {
                        }
                    }
                }
            }

            is SendMessageItem -> {
                when (view.id) {
                    // Either the copy icon or the message group copies the sent text.
                    R.id.ivCopy, R.id.ll_message_data_set_group -> activity.copyText(item.message)

                    R.id.ivEdit, R.id.ll_bottom_button_group_send_chat -> {
                        val ex = item as SendMessageItem

                        // Editing puts the sent text back into the input and moves the cursor to
                        // its end.
                        activity.binding.chatInput.setText(ex.message)
                        activity.binding.chatInput.setSelection(ex.message.length)
                    }
                }
            }

            is RecommendListItem -> {
                val ex2 = item as RecommendListItem
                when (view.id) {
                    R.id.tvMore, R.id.tv_title_tip_recommend -> {
                        // The FAQ dialog is created on first use, stored in loadingDialog and
                        // reused on later taps.
                        if (activity.loadingDialog == null) {
                            activity.loadingDialog = AiChatFaqDialog(
                                activity,
                                ChatCallback(activity, 2)
                            )
                        }

                        activity.loadingDialog?.show()
                    }

                    R.id.tvA, R.id.ll_title_tip_recommend -> {
                        // Tapping the tab that is already selected does nothing; otherwise the
                        // index changes and only this row is rebound.
                        if (ex2.selectedIndex != 0) {
                            ex2.selectedIndex = 0
                            adapter.notifyItemChanged(position)
                        }
                    }

                    R.id.tvB, R.id.ll_title_tip_list -> {
                        // Same rule as the first tab, selecting index 1.
                        if (ex2.selectedIndex != 1) {
                            ex2.selectedIndex = 1
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        }

    }
}
