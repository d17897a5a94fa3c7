/*
 * Handles the reply data list and code for one pending reply: it clears the view model's pending
 * reply and lowers its pending count at once, then passes the data to successMessage in a
 * coroutine on the view model's scope.
 */
package ai.chat.model

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.chat.model.ReplyMessageItem
import com.android.module.aidoctor.api.base.AIMessageReq
import com.android.module.torvimex.model.AiChatViewModel
import kotlinx.coroutines.launch

class ReplyListUpdater(
    private val viewModel: AiChatViewModel,
    private val context: Context,
    private val replyContent: ReplyMessageItem
) : (MutableList<AIMessageReq>, Int) -> Unit {
    override fun invoke(dataList: MutableList<AIMessageReq>, code: Int) {
        viewModel.also {
            it.pendingReply = null
            it.pendingCount--
        }
        viewModel.viewModelScope.launch {
            successMessage(dataList, replyContent, viewModel, code, context)
        }
    }
}
