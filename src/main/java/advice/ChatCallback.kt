package advice

import advice.ui.FaqParams
import app.chat.model.FaqType
import com.android.module.aidoctor.ui.AiChatActivity

/** The FAQ sheet of the chat screen: a picked question is sent to the chat (kind 2). */
class ChatCallback(private val activity: AiChatActivity, private val kind: Int) : FaqParams {
    override fun onFaqSelected(faq: FaqType) {
        if (kind == 2) {
            activity.chatViewModel.sendFaqMessage(activity, faq)
        }
    }
}
