/*
 * Click handler that rebinds the question view at the next index, reusing the holder, item,
 * container, question list and state captured when it was made. The index is not checked here:
 * bindQuestionView receives currentIndex + 1, e.g. 3 when built at 2.
 */
package torvimex.result.adapter

import android.content.Context
import android.view.View
import app.chat.model.HealthTestQuestion
import app.chat.model.HealthTestViewData
import app.chat.model.ReplyMessageItem
import com.chad.library.adapter.base.BaseViewHolder

class NextPageLambda(
    private val adapter: HealthTestAdapter,
    private val context: Context,
    private val holder: BaseViewHolder,
    private val item: ReplyMessageItem,
    private val container: View,
    private val questions: List<HealthTestQuestion>,
    private val state: HealthTestViewData,
    private val currentIndex: Int,
) : Function1<View, Unit> {
    override fun invoke(v: View) =
        adapter.bindQuestionView(
            context,
            holder,
            item,
            container,
            questions,
            state,
            currentIndex + 1,
            true
        )
}
