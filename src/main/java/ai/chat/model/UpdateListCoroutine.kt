/*
 * Re-emits the current messages on resultFlow so collectors receive the current list.
 */
package ai.chat.model

import com.android.module.torvimex.model.AiChatViewModel

suspend fun updateList(aiChatViewModel: AiChatViewModel) {
    aiChatViewModel.resultFlow.emit(aiChatViewModel.messages)
}
