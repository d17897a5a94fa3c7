/*
 * Finishes a health test inside the chat: it scores the user's answers, picks a risk level, stores
 * the result and adds a question and result message pair. run() first marks the existing reply as
 * completed and hands it to onComplete on the main thread, then waits 250 ms. After that it builds
 * text in the reply's own language and fills in level, advice and title on answer. Last, it saves
 * an AIHealthTest row and refreshes the new pair on the main thread.
 */
package ai.chat.model

import android.content.Context
import com.android.module.aidoctor.R
import com.android.module.torvimex.model.AiChatViewModel
import app.analytics2.HealthTestRepository
import app.chat.db.AiHealthDatabase
import app.chat.model.AiTestResult
import app.chat.model.HealthTestTypes
import app.chat.model.HealthTestViewData
import app.chat.model.ReplyMessageItem
import app.chat.model.RiskLevel
import app.events.ContextHolder
import com.android.module.torvimex.data.AIHealthTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class HealthTestCompletedCoroutine(
    private val resData: HealthTestViewData,
    private val replyMessage: ReplyMessageItem,
    private val context: Context,
    private val answer: AiTestResult,
    private val viewModel: AiChatViewModel,
    private val onComplete: (ReplyMessageItem) -> Unit
) {

    suspend fun run() {
        // State 2 is the same value the history loader gives a test that has a stored result, so
        // the reply shows as done.
        resData.state = 2
        replyMessage.payload = resData
        withContext(Dispatchers.Main) {
            onComplete(replyMessage)
        }
        delay(250)
        // Strings are resolved in the language stored on the reply, not the current app locale.
        val wrapped = ContextHolder.wrapWithLocale(context, replyMessage.languageCode)
        val testId = resData.resData.testId
        val testName = HealthTestTypes.fromId(testId)
        HealthTestRepository.getInstance().let {
            val testMessage =
                wrapped.getString(R.string.message_q_health_test, wrapped.getString(testName.nameRes))

            // The score is the plain sum of answerScore, e.g. three answers scoring 1, 2 and 3
            // give 6.
            var score = 0
            answer.items.forEach { score += it.answerScore }

            // the first level whose [min, max] range holds the score, HIGH if none does
            val risk = resData.resData.levelList.firstOrNull { it != null && score <= it.max && it.min <= score }
                ?.level
                ?: RiskLevel.HIGH

            // With ranges [0,4] and [5,9], a score of 6 picks the second level, and a score of 12
            // falls through to HIGH.
            answer.level = risk

            answer.advice = HealthTestRepository.buildAdvice(wrapped, testName, risk).filterNotNull()
            answer.title = HealthTestRepository.getTestName(wrapped, testName, risk)

            // Level, advice and title are set on answer before it is passed here.
            val resultText = HealthTestRepository.formatResultText(answer)
            // The callback gives both new messages the reply's language code, so they match the
            // language used for their text.
            val pair = viewModel.addMessagePair(
                testMessage,
                43,
                testId,
                resultText
            ) { send, reply ->
                send.languageCode = replyMessage.languageCode
                reply.languageCode = replyMessage.languageCode
            }
            val left = pair.first
            val right = pair.second
            // The chat id falls back to 0 when viewModel.chat is null.
            val healthTest = AIHealthTest(
                right.qaId,
                left.message,
                replyMessage.qaId,
                viewModel.chat?.id ?: 0L,
                right.qaId,
                answer.riskLevel.code,
                testId,
                answer
            )
            var dao = AiHealthDatabase.getInstance(context)
            dao.dao.insertOrReplace(healthTest)
            // Both the new reply and the original reply point at the same completed resData.
            right.payload = resData
            replyMessage.payload = resData
            withContext(Dispatchers.Main) {
                AiChatViewModel.updateMessages(viewModel, left, right)
            }
        }
    }
}
