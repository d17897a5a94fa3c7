package torvimex.result.adapter

import android.view.View
import app.chat.model.ReplyMessageItem

/** A tap on a health test card's intro row opens the test's intro sheet through the adapter's listener. */
class FeedbackClickHandler(
    private val adapter: HealthTestAdapter,
    private val item: ReplyMessageItem
) : (View) -> Unit {
    override fun invoke(v: View) {
        adapter.listener?.onHealthTestResultClick(v, item)
    }
}
