package ai.chat.model

private suspend fun addMessage(viewModel: AiChatViewModel) {
        // The flag is set before emitting, so collectors already see isSending as true.
        viewModel.isSending = true
        viewModel.resultFlow.emit(viewModel.messages)
    }
