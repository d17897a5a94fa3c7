/*
 * Clickable text span that passes the tapped widget to its InfoDialogLambda.
 */
package torvimex.result.adapter

import android.text.style.ClickableSpan
import android.view.View

class CallbackClickableSpan(private val callback: InfoDialogLambda) : ClickableSpan() {
    override fun onClick(widget: View) {
        callback.invoke(widget)
    }
}
