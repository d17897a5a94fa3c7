/*
 * Rebuilds a chat's message list from storage. load() reads the chat record and its health test
 * rows that are not deleted, newest lastTime first. If the record exists, it becomes
 * viewModel.chat. Its send messages are then taken in sendTime order, and each is paired with the
 * reply that has the same qaId and linked to it. A reply of content type 42 also gets health test
 * view data attached. The send/reply pairs are then emitted. With no record, a fallback loader is
 * launched instead.
 */
package ai.chat.model

import androidx.lifecycle.viewModelScope
import app.analytics2.HealthTestRepository
import app.chat.db.AiChatHelper
import app.chat.db.AiHealthDatabase
import app.chat.model.HealthCheckType
import app.chat.model.HealthTestViewData
import app.chat.model.SendMessageItem
import com.android.module.ai.db.gen.AIHealthTestDao
import com.android.module.aidoctor.ui.AiChatActivity
import com.android.module.torvimex.model.AiChatViewModel
import kotlinx.coroutines.launch

class LoadHistoryListCoroutine2(
    private val chatId: Long,
    private val activity: AiChatActivity,
    private val viewModel: AiChatViewModel
) {

    suspend fun load() {
        val pair = AiChatHelper.findRecord(chatId)
        val dao = AiHealthDatabase.getInstance(activity.applicationContext).dao
        var builder = dao.queryBuilder()
        builder.where(AIHealthTestDao.Properties.ChatId.eq(chatId))
            .where(AIHealthTestDao.Properties.IsDeleted.eq(false))
        // The descending order means any firstOrNull search over result below finds the newest
        // matching row.
        var result = builder.orderDesc(AIHealthTestDao.Properties.LastTime).list()
        if (pair != null) {
            viewModel.chat = pair
            var messages = viewModel.messages
            messages.clear()
            for (msg in pair.sendMessages.sortedWith(MessageOrderComparator())) {
                var inputChatMessage = msg
                // first throws if no reply shares this qaId, so every stored send message needs a
                // matching reply.
                var find = pair.replyMessages.first { sendMessage ->
                    inputChatMessage.qaId == sendMessage.qaId
                }
                // Reply states 11 and 12 are kept as they are; any other state is reset to 0.
                var newState = when (find.state) {
                    11 -> 11
                    12 -> 12
                    else -> 0
                }
                AiChatViewModel.linkMessages(find, inputChatMessage, newState)
                // 42: reply that carries a health test
                if (find.messageContentType == 42) {
                    var _find = result.firstOrNull { check ->
                        check.messageId == find.qaId
                    }
                    // The send message's contentId selects the HealthCheckType. If no type
                    // matches, this stays null and the reply keeps its payload. The view data gets
                    // state 0 when there is no stored row and state 2 with the stored result when
                    // there is one.
                    var mappedResult: HealthTestViewData? =
                        HealthCheckType.values().firstOrNull { check ->
                            check.value == inputChatMessage.contentId
                        }?.let({
                            if (_find == null) {
                                HealthTestViewData(HealthTestRepository.getInstance().findTestData(it), 0, null)
                            } else {
                                HealthTestViewData(
                                    HealthTestRepository.getInstance()
                                        .findTestData(it),
                                    2,
                                    _find.result
                                )
                            }
                        })
                    mappedResult?.let {
                        find.payload = it
                    }
                    // The same view data is also put on whichever reply has a qaId equal to the
                    // stored row's id.
                    _find
                        ?.let { check ->
                            pair.replyMessages.firstOrNull {
                                check.id == it.qaId
                            }.also {
                                it?.payload = mappedResult
                            }
                        }
                }
                // Each send message goes in right before its reply, so the list alternates send
                // and reply.
                messages.add(inputChatMessage)
                messages.add(find)
            }
            viewModel.resultFlow.emit(messages)
        } else {
            // The fallback runs in viewModelScope, so load() returns without waiting for it.
            viewModel.viewModelScope.launch {
                LoadHistoryFallbackCoroutine(viewModel, activity).run()
            }
        }
    }

    /**
     * sortedWith is stable, so messages with equal sendTime keep their stored order.
     */
    private class MessageOrderComparator : Comparator<SendMessageItem> {
        override fun compare(a: SendMessageItem, b: SendMessageItem): Int {
            return compareValues(a.sendTime, b.sendTime)
        }
    }
}
