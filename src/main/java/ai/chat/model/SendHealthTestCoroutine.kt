/*
 * Adds a health test to the chat as a sent message and a reply, both tagged with the app's
 * supported language. It then attaches the test data to the reply and pushes both to the message
 * list on the main thread.
 */
package ai.chat.model

import android.content.Context
import app.analytics2.HealthTestRepository
import locale.LocaleConfig
import com.android.module.torvimex.model.AiChatViewModel
import app.chat.model.HealthCheckType
import app.chat.model.HealthTestViewData
import app.util5.LocaleUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sendHealthTest(
    context: Context,
    healthTest:HealthCheckType,
    aiChatViewModel: AiChatViewModel,
) {
    val showMsg = context.getString(healthTest.nameRes)
    val languageTag =
        LocaleUtils.resolveSupportedLanguage(LocaleConfig.appLocale)
    // The test's name is both the sent text and the reply text, with type 42 and the test's
    // contentId.
    val pair = aiChatViewModel.addMessagePair(
        text = showMsg,
        type = 42,
        textId = healthTest.contentId,
        ansText = showMsg
    ) { send, reply ->
        send.languageCode = languageTag
        reply.languageCode = languageTag
    }
    val toMsg = pair.second
    // The payload is set before updateMessages, so the reply carries the test data when it is
    // shown.
    toMsg.payload = HealthTestViewData(
        resData = HealthTestRepository.getInstance().findTestData(healthTest), 0, null
    )
    withContext(Dispatchers.Main) {
        aiChatViewModel.updateMessages(pair.first, toMsg)
    }
}
