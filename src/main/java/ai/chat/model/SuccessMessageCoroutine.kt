/*
 * Completes a pending AI reply from a server result. With a first response, it fills the reply's
 * text and time, finds the sent message with the same qaId, sets state 12, picks a language, saves
 * the history and emits 2002. With no response, it sets state 9, or state 11 with a daily-limit
 * text when messageCode is 502, and emits 2003.
 */
package ai.chat.model

import android.content.Context
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.android.module.torvimex.model.AiChatViewModel
import locale.LocaleConfig
import app.chat.model.ReplyMessageItem
import app.chat.model.SendMessageItem
import app.util5.LocaleUtils
import com.android.module.aidoctor.api.base.AIMessageReq

suspend fun successMessage (
    resultList: List<AIMessageReq>,
    toMsg: ReplyMessageItem,
    aiChatViewModel: AiChatViewModel,
    messageCode: Int,
    context: Context
) {
    // Only the first element is used; an empty list takes the failure branch.
    val response = resultList.firstOrNull()
    if (response != null) {
        val msg = response.content
        toMsg.message = msg
        toMsg.isNeedMessageAnnotation = true
        toMsg.isSend = true
        val currentTimeMills = System.currentTimeMillis()
        toMsg.time = currentTimeMills
        // Pairs the reply with its question by qaId; null if no sent message matches.
        val find =
            aiChatViewModel.messages.firstOrNull {
                it is SendMessageItem && it.qaId == toMsg.qaId
            }
        aiChatViewModel.applyMessageState(
            msg = toMsg,
            item = find,
            state = 12
        )
        if (find is SendMessageItem) {
            find.sendSuccessTime = currentTimeMills
            // Language is detected from the reply only when the sent message has no contentId;
            // otherwise both language codes stay as they are.
            if (find.contentId.isNullOrBlank()) {
                LocaleUtils.detectLocale(toMsg.message)?.let {
                    val supportedLanguage = LocaleUtils.resolveSupportedLanguage(it)
                    find.languageCode = supportedLanguage
                    toMsg.languageCode = supportedLanguage
                }
            }
        } else {
            LocaleUtils.detectLocale(toMsg.message)?.let {
                val supportedLanguage = LocaleUtils.resolveSupportedLanguage(it)
                toMsg.languageCode = supportedLanguage
            }
        }
        aiChatViewModel.updateChatHistory(
            find,
            toMsg,
            response.content,
            currentTimeMills
        )
        aiChatViewModel.eventFlow.emit(2002)
    } else {
        // Example: messageCode 500 keeps state 9 and leaves the reply's text unchanged, while 502
        // switches to state 11.
        var state = 9
        // 502: the daily usage limit has been reached
        if (messageCode == 502) {
            toMsg.message = context.getString(R.string.ai_message_sended_failed_over_day_use_limit)
            toMsg.isSend = true
            val currentTimeMills = System.currentTimeMillis()
            toMsg.time = currentTimeMills
            val find =
                aiChatViewModel.messages.firstOrNull {
                    it is SendMessageItem && it.qaId == toMsg.qaId
                }
            if (find is SendMessageItem) {
                find.sendSuccessTime = currentTimeMills
                // For the limit message the app locale is used instead of detecting the language
                // of the text.
                val supportedLanguage = LocaleUtils.resolveSupportedLanguage(LocaleConfig.appLocale)
                find.languageCode = supportedLanguage
                toMsg.languageCode = supportedLanguage
            }
            aiChatViewModel.updateChatHistory(find, toMsg, toMsg.message, currentTimeMills)
            state = 11
        }
        aiChatViewModel.setMessageState(toMsg, state)
        aiChatViewModel.eventFlow.emit(2003)
    }
}
