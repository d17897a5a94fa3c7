/*
 * Forwards each text change to the dialog's validateLength, which cuts input longer than 20
 * characters; the before and after hooks do nothing.
 */
package app.dialog2

import android.text.Editable
import android.text.TextWatcher

internal class InputTextWatcher(private val dialog: NameInputDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        dialog.validateLength(s?.toString())
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
