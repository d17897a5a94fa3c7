/*
 * Dismisses the dialog held in DialogHolder, if any, and clears that shared reference so later
 * calls find nothing to dismiss; exceptions are only logged.
 */
package app.aichat.dialog

import android.app.Dialog
import app.glucose.DialogHolder
import com.kproduce.roundcorners.RoundTextView

class DismissDialogAction :
    Function1<RoundTextView, Unit> {
    override fun invoke(
        it: RoundTextView
    ) {
        try {
            val dialog2: Dialog? =
                DialogHolder.dialog
            dialog2?.dismiss()
            DialogHolder.dialog =
                null
        } catch (th: Exception) {
            Logger.d(th)
        }
    }
}
