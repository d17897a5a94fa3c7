package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent

/** Closes a dialog when the back key is released. */
class KeyListenerHolder(private val dialog: Dialog) : DialogInterface.OnKeyListener {
    override fun onKey(d: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event?.action == KeyEvent.ACTION_UP) dialog.dismiss()
        return true
    }
}
