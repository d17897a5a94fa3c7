/*
 * Resets the chat screen to its starting state: clears the current chat and pending count,
 * replaces all messages with an introduction and a recommendation list, then emits the list so
 * observers redraw.
 */
package ai.chat.model

import app.chat.model.ChatIntroductionItem
import app.chat.model.RecommendListItem
import com.android.module.aidoctor.R
import com.android.module.aidoctor.ui.AiChatActivity
import com.android.module.torvimex.model.AiChatViewModel

internal suspend fun baseList(viewModel: AiChatViewModel, activity: AiChatActivity) {
        viewModel.also {
            it.chat = null
            it.pendingCount = 0
        }
        viewModel.messages.also {
            it.clear()
            // 聊天助手消息
            it.add(
                ChatIntroductionItem(
                    introduce = activity.getString(
                        R.string.chat_manual_first_message,
                        activity.getString(R.string.app_name)
                    )
                )
            )
            // 推荐方案
            val title = activity.getString(R.string.chat_recommend_list, "\ud83d\udc47")
            it.add(RecommendListItem(title, activity.getString(R.string.common_declare)))
        }
        // Emitted only after both items are added, so collectors never receive the emptied list.
        viewModel.resultFlow.emit(viewModel.messages)
    }
