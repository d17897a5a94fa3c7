/*
 * Builds one sample result for each level range of the activity's current test, formats every
 * result as a reply message, and hands the replies to the UI thread. For each non-null range it
 * creates an AiTestResult holding the range's level, advice and title, and wraps it as
 * HealthTestViewData with type 2. A second pass turns each result into a ReplyMessageItem that
 * carries the view data as its payload. RefreshCompletedRunnable then receives the replies
 * together with the right-to-left flag computed from the message.
 */
package app.aichat.dialog

import app.analytics2.HealthTestRepository
import app.chat.model.AiTestResult
import app.chat.model.HealthTestViewData
import app.chat.model.ReplyMessageItem
import app.events.ContextHolder
import com.android.module.aidoctor.ui.AITestDebugActivity

class RefreshCompletedViewCoroutine(val activity: AITestDebugActivity, val message: String) {
    fun invokeSuspend() {
        val checked = activity.isRtlLanguage(message)
        // Advice and titles are resolved through a context built from the activity's language
        // code, so they follow that language rather than the device's.
        val context = ContextHolder.wrapWithLocale(activity, activity.languageCode)
        val repository = HealthTestRepository.getInstance()
        val testData = HealthTestRepository.getInstance().findTestData(activity.healthTests)
        val viewDataList = ArrayList<HealthTestViewData>()
        // Null range entries are skipped and produce no result or reply.
        for (range in testData.levelList.filterNotNull()) {
            val maxScore = range.max
            val minScore = range.min
            if (maxScore - minScore > 7) {
                (minScore..minScore + 3).random()
            } else {
                (minScore..range.max).random()
            }
            val healthTestResult = AiTestResult(activity.healthTests.name, ArrayList())
            val level = range.level
            healthTestResult.level = level
            // Null advice entries are dropped.
            healthTestResult.advice = HealthTestRepository.buildAdvice(context, activity.healthTests, level).filterNotNull()
            healthTestResult.title = HealthTestRepository.getTestName(context, activity.healthTests, level)
            viewDataList.add(HealthTestViewData(testData, 2, healthTestResult))
        }
        val replyRepository = HealthTestRepository.getInstance()
        val replies = ArrayList<ReplyMessageItem>()
        for (viewData in viewDataList) {
            val healthTestResult = viewData.aiHealthTestResult
            if (healthTestResult != null) {
                // These timestamps bracket the formatting call and are both passed to the reply.
                val startTime = System.currentTimeMillis()
                val content = HealthTestRepository.formatResultText(healthTestResult)
                val endTime = System.currentTimeMillis()
                val reply = ReplyMessageItem(12, content, endTime, false, startTime, activity.languageCode, "Eva", 43)
                reply.payload = viewData
                replies.add(reply)
            }
        }
        // runOnUiThread runs the runnable at once when already on the main thread and posts it
        // otherwise.
        activity.runOnUiThread(RefreshCompletedRunnable(activity, replies, checked))
    }
}
