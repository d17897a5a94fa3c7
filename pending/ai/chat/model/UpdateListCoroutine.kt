package ai.chat.model

/**
 * Pushes the view model's current messages to resultFlow for its collectors.
 */
suspend fun updateList(aiChatViewModel: AiChatViewModel) {
    aiChatViewModel.resultFlow.emit(aiChatViewModel.messages)
}
