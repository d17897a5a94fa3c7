/*
 * Handles a tap on one answer row. It marks only the tapped row as selected and bold, reads the
 * answer from its tag, and posts an AnswerUpdater on the option view 240 ms later to save it and
 * advance. The highlight changes at once, while saving and redrawing wait for the delay.
 */
package torvimex.result.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseViewHolder
import app.chat.model.HealthTestQuestion
import app.chat.model.HealthTestQuestionAnswer
import app.chat.model.HealthTestViewData
import app.chat.model.ReplyMessageItem

class OptionClickHandler(
    private val adapter: HealthTestAdapter,
    private val optionLayout: LinearLayout,
    private val optionView: AppCompatTextView,
    private val question: HealthTestViewData,
    private val context: Context,
    private val holder: BaseViewHolder,
    private val item: ReplyMessageItem,
    private val itemView: View,
    private val options: List<HealthTestQuestion>,
    private val position: Int,
    private val questionItem: HealthTestQuestion

) : (Any) -> Unit {
    override fun invoke(clickedView: Any) {
        val tv = clickedView as AppCompatTextView
        // View equality is identity, so only the tapped child ends up selected and bold; hidden
        // rows are reset as well.
        for (i in 0 until optionLayout.childCount) {
            val tvChild = optionLayout.getChildAt(i) as AppCompatTextView
            tvChild.isSelected = tvChild.equals(tv)
            tvChild.typeface = if (tvChild.equals(tv)) adapter.selectedTypeface else adapter.normalTypeface
        }
        val answer = tv.tag as HealthTestQuestionAnswer
        optionView.postDelayed(
            AnswerUpdater(optionView, question, adapter, context, holder, item, itemView, options, position, answer, questionItem),
            240L
        )
    }

}
