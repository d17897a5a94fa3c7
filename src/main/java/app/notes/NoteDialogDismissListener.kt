package app.notes

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager

/** Dismiss of the add-note dialog on the notes editor: the keyboard its name field opened is closed. */
class NoteDialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        val window = (dialog as? Dialog)?.window ?: return
        val imm = window.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }
}
