/*
 * Forwards a click on a reply item to the adapter's listener, read at click time; a null listener
 * means no-op.
 */
package torvimex.result.adapter

import android.view.View
import app.chat.model.ReplyMessageItem

class ItemClickLambda(
    private val adapter: HealthTestAdapter,
    private val item: ReplyMessageItem,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        adapter.listener?.onItemClick(view, item)
    }
}
