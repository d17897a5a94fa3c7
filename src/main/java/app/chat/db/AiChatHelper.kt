/*
 * Reads, soft-deletes and inserts AIChat rows through greenDAO, opening the database lazily on
 * first use. Lookups run on the caller's thread, while writes switch to the IO dispatcher.
 */
package app.chat.db

import app.util.AppContextProvider
import com.android.module.ai.db.gen.AIChatDao
import com.android.module.torvimex.data.AIChat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.greendao.query.QueryBuilder

object AiChatHelper {

    val database by lazy { AiHealthDatabase.getInstance(AppContextProvider.getContext()) }

    fun findRecord(id: Long): AIChat? {
        val queryBuilder: QueryBuilder<AIChat> = database.chatDao.queryBuilder()
        // Rows flagged by deleteRecord are filtered out, so a soft-deleted id returns null.
        queryBuilder.where(AIChatDao.Properties.IsDeleted.eq(false))
        queryBuilder.where(AIChatDao.Properties.Id.eq(id))
        return queryBuilder.list().firstOrNull()
    }

    /** Soft delete: the row is kept, flagged as deleted, and longBak1 holds the deletion time. */
    suspend fun deleteRecord(data: AIChat) {
        // The flags are set on the caller's object before the IO switch, so the caller sees the
        // deletion even if the update fails.
        data.setIsDeleted(true)
        data.longBak1 = System.currentTimeMillis()
        withContext(Dispatchers.IO) {
            database.chatDao.update(data)
        }
    }

    suspend fun insertRecord(data: AIChat): Long = withContext(Dispatchers.IO) {
        database.insertOrReplace(data)
    }
}
