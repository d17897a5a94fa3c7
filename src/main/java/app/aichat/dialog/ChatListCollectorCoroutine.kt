/*
 * Keeps the chat list in step with resultStateFlow: each emission replaces the adapter data, may
 * select one reply, then rebuilds the group header. A pending message id on the activity takes
 * priority and is reset to 0 after that emission, whether or not a match was found. Otherwise a
 * reply is selected only while the view model is sending with pendingCount of at least 1, and
 * isSending is cleared afterwards. collect suspends for the life of the flow, so callers must run
 * this inside a coroutine.
 */
package app.aichat.dialog

import app.chat.model.ReplyMessageItem
import com.android.module.aidoctor.ui.AiChatActivity

/**
 * 收集对话列表状态
 */
suspend fun AiChatActivity.collectChatList() {
    val chatViewModel = this.chatViewModel
    chatViewModel.resultStateFlow.collect { data ->
        this.chatAdapter.setNewData(data)
        val selectedMessageId = this.pendingMessageId
        if (selectedMessageId > 0) {
            // 选中 qaId 与待处理消息 id 相同的回复
            var selectedReply: ReplyMessageItem? = null
            for (chatItem in data) {
                if (chatItem is ReplyMessageItem && chatItem.qaId == selectedMessageId) {
                    selectedReply = chatItem
                    break
                }
            }
            if (selectedReply != null) {
                // pendingCount is copied from toolbarMode before selection, only when the pending
                // reply was actually found.
                chatViewModel.pendingCount = this.toolbarMode
                this.selectReply(selectedReply)
            }
            this.pendingMessageId = 0
        } else if (chatViewModel.isSending && chatViewModel.pendingCount >= 1) {
            val lastItem = data.lastOrNull()
            // A last item of content type 43 is selected directly unless its state is 12. If the
            // last item is type 31 or 21, the list is searched backwards for the newest reply with
            // state 0 instead.
            if (lastItem is ReplyMessageItem && lastItem.messageContentType == 43 && lastItem.state != 12) {
                this.selectReply(lastItem)
            } else if (lastItem is ReplyMessageItem && (lastItem.messageContentType == 31 || lastItem.messageContentType == 21)) {
                var selectedReply: ReplyMessageItem? = null
                val reverseIterator = data.asReversed()
                for (item in reverseIterator) {
                    if (item is ReplyMessageItem && item.state == 0) {
                        selectedReply = item
                        break
                    }
                }
                if (selectedReply != null) {
                    // 选中最新的对话消息
                    this.selectReply(selectedReply)
                }
            }
            chatViewModel.isSending = false
        }
        this.updateGroupHeader(data)
    }
}
