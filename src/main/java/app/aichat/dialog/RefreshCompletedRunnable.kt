package app.aichat.dialog

import app.chat.model.AiChatItem
import com.android.module.aidoctor.adapter.AIChatAdapter
import com.android.module.aidoctor.ui.AITestDebugActivity

/** Shows the debug screen's test messages in its list, through the chat's own adapter. */
class RefreshCompletedRunnable(
    private val activity: AITestDebugActivity,
    private val items: List<AiChatItem>,
    private val rtl: Boolean
) : Runnable {
    override fun run() {
        activity.binding.rvChat.adapter = AIChatAdapter(ArrayList(items), rtl)
    }
}
