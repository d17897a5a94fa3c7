package torvimex.result.adapter

import android.widget.TextView
import app.chat.model.HealthTestViewData
import app.chat.model.ReplyMessageItem

class TextUpdateLambda(
    private val adapter: HealthTestAdapter,
    private val item: ReplyMessageItem,
    private val state: HealthTestViewData,
) : Function1<TextView, Unit> {
    override fun invoke(v: TextView) {
        adapter.listener?.onQuestionTextClick(v, item, state)
    }
}
