/*
 * Builds a two-message exchange for a debug health test, a sent question and a reply carrying the
 * test's view data, and posts it to the activity's UI thread. Both items share one qaId and a name
 * resolved through a context wrapped in languageTag's locale, so the title follows the chosen
 * language rather than the device's.
 */
package app.aichat.dialog

import app.analytics2.HealthTestRepository
import app.chat.model.AiChatItem
import app.chat.model.ChatMessageItem
import app.chat.model.HealthTestViewData
import app.chat.model.ReplyMessageItem
import app.chat.model.SendMessageItem
import app.events.ContextHolder
import com.android.module.aidoctor.ui.AITestDebugActivity

internal fun aiTestStartViewCoroutine(activity: AITestDebugActivity, languageTag: String) {
    val debugDataRepository =
        HealthTestRepository.getInstance()
    val healthCheckType =
        activity.healthTests
    val testData =
        debugDataRepository.findTestData(healthCheckType)
    val healthTestViewData =
        HealthTestViewData(
            testData,
            1,
            null
        )
    val localizedContext =
        ContextHolder.wrapWithLocale(activity, languageTag)
    // qaId and send come from separate clock reads, so they may differ by a millisecond; send is
    // used as both timestamps of the sent item and as the reply's time.
    val qaId =
        System.currentTimeMillis()
    val send =
        System.currentTimeMillis()
    val name =
        localizedContext.getString(
            healthCheckType.nameResId()
        )
    val healthTestSendMessageItem =
        SendMessageItem(
            name,
            send,
            send,
            qaId,
            languageTag,
            AiChatItem.ChatItemType.CHAT_SEND_TEXT,
            42,
            healthCheckType.contentId
        )
    val replyMessageItem =
        ReplyMessageItem(
            12,
            name,
            send,
            false,
            qaId,
            languageTag,
            "Eva",
            42
        )
    replyMessageItem.payload =
        healthTestViewData
    val messageItems =
        arrayListOf<ChatMessageItem>(
            healthTestSendMessageItem,
            replyMessageItem
        )
    val rtl =
        activity.isRtlLanguage(
            languageTag
        )
    // RefreshCompletedRunnable is run inside runOnUiThread so it executes on the main thread
    // whatever thread calls this function.
    activity.runOnUiThread {
        RefreshCompletedRunnable(activity, messageItems, rtl).run()
    }
}
