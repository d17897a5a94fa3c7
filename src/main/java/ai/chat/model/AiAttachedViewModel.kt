package ai.chat.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.chat.model.FaqType
import com.android.module.torvimex.data.AIChat

/**
 * Holds the FAQ and chat history lists filled by the load coroutines.
 */
class AiAttachedViewModel: ViewModel() {
    val faqList = MutableLiveData<List<FaqType>>()
    val historyList = MutableLiveData<List<AIChat>>()

    /** Loads the chats that are not deleted into [historyList]. */
    fun loadChats() {
        viewModelScope.launch { loadHistoryList(this@AiAttachedViewModel) }
    }
}
