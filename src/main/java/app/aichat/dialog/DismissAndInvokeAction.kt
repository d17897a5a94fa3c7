/*
 * Click handler that first dismisses the dialog and then passes the stored test data and reply
 * item to the callback. The clicked view must be a DJRoundTextView, or the cast throws before
 * anything is dismissed.
 */
package app.aichat.dialog

import app.chat.model.HealthTestViewData
import app.chat.model.ReplyMessageItem
import com.android.module.framework.view.roundview.DJRoundTextView

class DismissAndInvokeAction(
    val dialog: AiChatDialog,
    val action: (HealthTestViewData, ReplyMessageItem) -> Unit,
    val item: HealthTestViewData,
    val target: ReplyMessageItem
) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? {
        view as DJRoundTextView
        dialog.dismiss()
        action.invoke(item, target)
        return Unit
    }
}
