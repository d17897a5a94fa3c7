/*
 * Marks the view model as sending and emits its current message list.
 */
package ai.chat.model

import com.android.module.torvimex.model.AiChatViewModel

suspend fun addMessage(viewModel: AiChatViewModel) {
        viewModel.isSending = true
        viewModel.resultFlow.emit(viewModel.messages)
    }
