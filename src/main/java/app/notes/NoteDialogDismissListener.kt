/*
 * Closes the soft keyboard when a dialog is dismissed. The window token comes from the dialog's
 * decor view, or from the host activity's decor view when the dialog's view has none. A dismiss
 * from anything that is not a Dialog with a window does nothing.
 */
package app.notes

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager

/** Dismiss of the add-note dialog on the notes editor: the keyboard its name field opened is closed. */
class NoteDialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        val window = (dialog as? Dialog)?.window ?: return
        val imm = window.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val token = window.decorView.windowToken
            ?: findActivity(window.context)?.window?.decorView?.windowToken
        imm?.hideSoftInputFromWindow(token, 0)
    }

    /**
     * Unwraps ContextWrapper layers until an Activity turns up, and returns null when the chain
     * ends without one.
     */
    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
