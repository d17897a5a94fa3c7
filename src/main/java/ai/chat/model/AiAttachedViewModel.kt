package ai.chat.model

import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import app.chat.model.MessageType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.chat.model.FaqType
import com.android.module.torvimex.data.AIChat
import com.android.module.aidoctor.ui.AiChatActivity

/**
 * Holds the FAQ and chat history lists filled by the load coroutines.
 */
class AiAttachedViewModel: ViewModel() {
    val faqList = MutableLiveData<List<FaqType>>()
    val historyList = MutableLiveData<List<AIChat>>()

    /** Loads the FAQ questions into [faqList]. */
    fun loadFaqList(activity: AiChatActivity) {
        viewModelScope.launch { loadFaqList(activity, this@AiAttachedViewModel) }
    }

    /** Opens the chat [chat] of the history on the chat screen; [onOpened] runs once it is started. */
    fun checkAiBalance(activity: ComponentActivity, chat: AIChat?, onOpened: () -> Unit) {
        val id = chat?.id ?: return
        AiChatActivity.start(activity, MessageType.TYPE_HISTORY, "history", id.toString())
        onOpened()
    }

    /** Loads the chats that are not deleted into [historyList]. */
    fun loadChats() {
        viewModelScope.launch { loadHistoryList(this@AiAttachedViewModel) }
    }
}
