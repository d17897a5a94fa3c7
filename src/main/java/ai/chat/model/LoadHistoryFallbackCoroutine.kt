package ai.chat.model

import com.android.module.aidoctor.ui.AiChatActivity
import com.android.module.torvimex.model.AiChatViewModel

/** A chat from the history that is no longer stored opens as a new chat. */
class LoadHistoryFallbackCoroutine(
    private val viewModel: AiChatViewModel,
    private val activity: AiChatActivity
) {
    suspend fun run() {
        baseList(viewModel, activity)
    }
}
