/*
 * Opens one shared database for the AI chat data and hands out its DAOs. Callers reach it only
 * through getInstance, which builds it on first use from the application context.
 */
package app.chat.db

import android.content.Context
import app.dalreno.AppDaoMaster
import app.dalreno.AppDaoSession
import com.android.module.ai.db.gen.AIChatDao
import com.android.module.ai.db.gen.AIHealthTestDao
import com.android.module.torvimex.data.AIChat

/** The AI doctor's greenDAO database: chats and health tests. */
class AiHealthDatabase private constructor(context: Context) {

    /**
     * Opened eagerly when the instance is built: the writable file ai_chat.db, at schema version
     * 1.
     */
    val session: AppDaoSession =
        AppDaoMaster(AppDaoMaster.DropAllOpenHelper(context, "ai_chat.db", 1).writableDb).newSession()

    val dao: AIHealthTestDao get() = session.aiHealthTestDao

    val chatDao: AIChatDao get() = session.aIChatDao

    fun insertOrReplace(chat: AIChat): Long = chatDao.insertOrReplace(chat)

    companion object {
        @Volatile
        private var instance: AiHealthDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AiHealthDatabase =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each opening the database.
                instance ?: AiHealthDatabase(context.applicationContext).also { instance = it }
            }
    }
}
