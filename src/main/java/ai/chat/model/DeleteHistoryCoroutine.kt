/*
 * Suspending wrapper that deletes one chat record through AiChatHelper.
 */
package ai.chat.model

import app.chat.db.AiChatHelper
import com.android.module.torvimex.data.AIChat

suspend fun deleteHistory(chat:AIChat) {
    AiChatHelper.deleteRecord(chat)
}
