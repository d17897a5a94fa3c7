/*
 * Forwards row actions from the chat list to the hosting AiChatActivity and its chatViewModel.
 * FAQ, health-check, keep-asking and test-card clicks become send or test calls on the view model,
 * and several of them log an analytics event first. The listener keeps no state of its own. Its
 * only bookkeeping is rewardShownIds on the view model, which decides whether the reward-shown
 * event is logged.
 */
package app.aichat.dialog

import android.view.View
import android.widget.TextView
import app.analytics2.AIEventUtils
import app.chat.model.AiChatItem
import app.chat.model.FaqType
import app.chat.model.HealthCheckType
import app.chat.model.HealthTestViewData
import app.chat.model.ReplyMessageItem
import com.android.module.aidoctor.adapter.AIChatAdapter
import com.android.module.aidoctor.ui.AiChatActivity
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 对话列表项点击监听器
 */
class AiChatItemListener(val activity: AiChatActivity) : AIChatAdapter.ChatActionListener {

    override fun onItemPosted(viewHolder: BaseViewHolder, view: View?) {
        // Posting to rvChat queues the popup until the RecyclerView's pending work has run, so
        // showPopUpItemClick runs after this callback returns rather than inside it.
        activity.binding.rvChat.post { activity.showPopUpItemClick(viewHolder) }
    }

    /** A question typed into the intro row's own field is sent like one typed below the list. */
    fun onSendMessage(text: String) {
        activity.chatViewModel.sendMessage(activity, text, "custom")
    }

    fun onTextAction(showText: String, message: ReplyMessageItem?) {
        // Both arguments are ignored; the only effect is disabling the send control.
        activity.setSendEnabled(false)
    }

    override fun onRewardShown(holder: BaseViewHolder?, message: ReplyMessageItem) {
        val chatViewModel = activity.chatViewModel
        // A qaId is logged at most once while rewardShownIds holds it, so later shows of the same
        // reply are skipped. The event name is "result_reward_show" when the payload is a
        // HealthTestViewData and "chat_reward_show" otherwise.
        if (!chatViewModel.rewardShownIds.contains(message.qaId)) {
            val isHealth = message.payload is HealthTestViewData
            AIEventUtils.sendEventActivity(
                activity.applicationContext,
                if (isHealth) "result_reward_show" else "chat_reward_show"
            )
            chatViewModel.rewardShownIds.add(message.qaId)
        }
    }

    override fun onAnswerTextClick(view: TextView, message: ReplyMessageItem, answerData: HealthTestViewData) {
        activity.chatViewModel.healthTestCompleted(answerData, message, activity, answerData.aiHealthTestResult) {
            activity.selectReply(message)
        }
    }

    override fun onFaqClick(view: View, faq: FaqType) {
        AIEventUtils.firstLaunchHealth(activity, "tab_recommend_click")
        activity.chatViewModel.sendFaqMessage(activity, faq)
    }

    override fun onKeepAskingClick(view: View, itemData: ReplyMessageItem, text: String?) {
        // A null text is sent as an empty string tagged "keep", and the click is tracked after the
        // send call.
        activity.chatViewModel.sendMessage(activity, text.orEmpty(), "keep")
        activity.trackHealthTestClick("keepasking_click", itemData)
    }

    override fun onHealthCheckClick(view: View, type: HealthCheckType, itemType: AiChatItem.ChatItemType) {
        // Only HEALTH_STATUS and HEALTH_LIST rows log a click, passing the enum ordinal as the
        // index. Every other row type skips logging but still starts the test below.
        when (itemType) {
            AiChatItem.ChatItemType.HEALTH_STATUS -> AIEventUtils.tab_health_click(activity, type.ordinal)
            AiChatItem.ChatItemType.HEALTH_LIST -> AIEventUtils.healthListClick(activity, type.ordinal)
            else -> {}
        }
        activity.chatViewModel.sendHealthTest(activity, type)
    }

    override fun onHealthTestResultClick(view: View, message: ReplyMessageItem) {
        // The payload is taken to be a HealthTestViewData. The dialog opens only for state 0; any
        // other state makes the click do nothing, and the same holds for onHealthTestClick.
        val testData = message.payload as HealthTestViewData
        if (testData.state == 0) activity.showTestResultDialog(testData, message)
    }

    override fun onHealthTestClick(view: View, message: ReplyMessageItem) {
        val testData = message.payload as HealthTestViewData
        if (testData.state == 0) activity.startHealthTest(testData, message)
    }
}
