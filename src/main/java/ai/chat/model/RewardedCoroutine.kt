/*
 * After a 200 ms delay, resets each reply message in state 1 to state 0 through the view model and
 * collects their positions in viewModel.messages.
 */
package ai.chat.model

import app.callbacks2.DispatchLambda
import app.chat.model.ReplyMessageItem
import com.android.module.torvimex.model.AiChatViewModel
import kotlinx.coroutines.delay

class RewardedCoroutine(
    private val viewModel: AiChatViewModel, onIndicesReady: DispatchLambda
) {

    private val onIndicesReady: DispatchLambda

    init {
        this.onIndicesReady = onIndicesReady
    }

    suspend fun run() {
        delay(200)
        val messages = viewModel.messages
        val indices = ArrayList<Int>()

        // Indices are positions in the full list, e.g. state-1 replies at positions 1 and 3 give
        // [1, 3].
        for ((index, item) in messages.withIndex()) {
            val message = item
            if (message !is ReplyMessageItem) continue
            val replyMessage = message
            if (message.state != 1) continue
            viewModel.setMessageState(replyMessage, 0)
            indices.add(index)
        }

        // The callback runs only when at least one message changed.
        if (indices.isNotEmpty()) {
            var indexArray = indices.toIntArray()
            onIndicesReady(indexArray)
        }
    }
}
