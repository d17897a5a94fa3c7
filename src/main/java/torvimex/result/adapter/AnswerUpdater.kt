/*
 * Records the chosen answer for one question in the payload's test result, then redraws the
 * questionnaire at the next position. It runs as a delayed Runnable posted by OptionClickHandler.
 * If the option view has left the window by then, it does nothing, so a recycled or closed chat
 * row is not rebuilt.
 */
package torvimex.result.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseViewHolder
import app.chat.model.AiHealthTestResultItem
import app.chat.model.AiTestResult
import app.chat.model.HealthTestQuestion
import app.chat.model.HealthTestQuestionAnswer
import app.chat.model.HealthTestViewData
import app.chat.model.ReplyMessageItem

class AnswerUpdater(
    private val optionView: AppCompatTextView,
    private val state: HealthTestViewData,
    private val adapter: HealthTestAdapter,
    private val context: Context,
    private val holder: BaseViewHolder,
    private val item: ReplyMessageItem,
    private val itemView: View,
    private val options: List<HealthTestQuestion>,
    private val position: Int,
    private val answer: HealthTestQuestionAnswer,
    private val questionItem: HealthTestQuestion
) : Runnable {
    override fun run() {
        if (optionView.isAttachedToWindow) {
            // The result list is created on the first answer and carries the payload's testId.
            if (state.aiHealthTestResult == null) {
                state.aiHealthTestResult =
                    AiTestResult(state.resData.testId, arrayListOf())
            }
            state.aiHealthTestResult?.run {
                // Matching by question index means a changed earlier answer overwrites its entry
                // in place instead of adding a second one.
                val checkItem = this.items.firstOrNull { it.index == questionItem.index }
                if (checkItem != null) {
                    checkItem.apply {
                        answerIndex = answer.index
                        answerName = answer.answer
                        answerScore = answer.score
                    }
                } else {
                    this.items.add(
                        AiHealthTestResultItem(
                            index = questionItem.index,
                            questionName = questionItem.questionName,
                            answerName = answer.answer,
                            answerIndex = answer.index,
                            answerScore = answer.score
                        )
                    )
                }
            }

            // Redraws at position + 1 with atStart true. After the last question, bindQuestionView
            // clamps this back to the last one, where the see-result button can now be enabled.
            adapter.bindQuestionView(context, holder, item, itemView, options, state, position + 1, true)
        }
    }
}
