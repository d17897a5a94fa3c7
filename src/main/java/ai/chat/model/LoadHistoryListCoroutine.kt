/*
 * Queries chats not marked deleted, newest last message first, and posts them to historyList on
 * the main thread.
 */
package ai.chat.model

import app.chat.db.AiChatHelper
import com.android.module.ai.db.gen.AIChatDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadHistoryList(aiAttachedViewModel: AiAttachedViewModel) {
    val queryBuilder = AiChatHelper.database.chatDao.queryBuilder()
    queryBuilder.where(AIChatDao.Properties.IsDeleted.eq(false))
    queryBuilder.orderDesc(AIChatDao.Properties.LastMessageTime)
    val historyList = queryBuilder.list()
    withContext(Dispatchers.Main) {
        // A null query result becomes an empty list, so observers always get a list.
        aiAttachedViewModel.historyList.value = historyList ?: emptyList()
    }
}
