package history

import ai.chat.model.deleteHistory
import androidx.lifecycle.lifecycleScope
import com.android.module.aidoctor.ui.AiChatActivity
import events.EventCenter
import kotlinx.coroutines.launch

/**
 * The confirmed delete of the chat on screen (kind 1): the chat is deleted and "ai_chat_delete"
 * is posted with its id, which closes the chat screen. A chat never stored only closes the screen.
 */
class DeleteChatCallback(private val activity: AiChatActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val chat = activity.chatViewModel.currentChat
        if (chat == null) {
            activity.finish()
            return
        }
        activity.lifecycleScope.launch {
            deleteHistory(chat)
            EventCenter.instance.post("ai_chat_delete", chat.id)
        }
    }
}
