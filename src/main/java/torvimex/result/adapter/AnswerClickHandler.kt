/*
 * Click handler that, when the owner has a listener, passes the clicked view, the item and the
 * view's String tag to onKeepAskingClick.
 */
package torvimex.result.adapter

import android.view.View
import app.chat.model.ReplyMessageItem

class AnswerClickHandler(
    private val owner: RiskResultDelegate,
    private val item: ReplyMessageItem
) : (Any) -> Unit {
    override fun invoke(v: Any) {
        val view = v as View
        val listener = owner.listener
        if (listener != null) {
            val tag = view.tag as String
            listener.onKeepAskingClick(view, item, tag)
        }
    }
}
