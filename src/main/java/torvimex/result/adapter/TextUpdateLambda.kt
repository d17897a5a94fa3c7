/*
 * Forwards a click on an answer text to the adapter's listener with the captured item and view
 * state; the clicked view must be a TextView or the cast throws.
 */
package torvimex.result.adapter

import android.view.View
import android.widget.TextView
import app.chat.model.HealthTestViewData
import app.chat.model.ReplyMessageItem

class TextUpdateLambda(
    private val adapter: HealthTestAdapter,
    private val item: ReplyMessageItem,
    private val state: HealthTestViewData,
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        adapter.listener?.onAnswerTextClick(v as TextView, item, state)
    }
}
