/*
 * Saves the chat record, then logs a send-message analytics event once the insert returns.
 */
package ai.chat.model

import analytics.AnalyticsHolder
import app.chat.db.AiChatHelper
import com.android.module.torvimex.data.AIChat

suspend fun insertRecord(chat: AIChat) {
        AiChatHelper.insertRecord(chat)
        AnalyticsHolder.analyticsLazy.logEvent("ai_chat_send_message")
    }
