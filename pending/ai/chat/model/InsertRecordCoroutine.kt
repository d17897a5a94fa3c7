package ai.chat.model

import com.android.module.torvimex.data.AIChat

private suspend fun insertRecord(chat: AIChat) {
        AiChatHelper.insertRecordAction(chat)
        // The event is logged only if insertRecordAction returns without throwing.
        AnalyticsHolder.analyticsLazy.logEvent("ai_chat_send_message")
    }
