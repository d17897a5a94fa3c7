/*
 * Watches a text input, enables the send button only when the trimmed text is non-empty, and caps
 * the input at 400 characters. When the cap is passed, it reports a formatted message through the
 * callback and cuts the text back.
 */
package app.analytics2

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

class CharLimitTextWatcher(private val button: ImageView,
                           private val onLimitReached: (String) -> Unit,
                           private val input: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null) {
            return
        }
        val text = s.trim()
        // Whitespace-only input counts as empty, so the button stays disabled and dimmed to 0.3
        // alpha.
        if (text.length > 0) {
            button.isEnabled = true
            button.alpha = 1f
        } else {
            button.isEnabled = false
            button.alpha = 0.3f
        }

        // Text over 400 characters is cut to its first 400 and the cursor is moved to the end.
        // Calling setText fires this method again, but with exactly 400 characters, so this branch
        // does not repeat.
        if (s.length > 400) {
            val context = input.context
            val message = context.getString(R.string.input_limit_msg, 400.toString())
            onLimitReached(message)

            val newText = s.subSequence(0, 400).toString()
            input.setText(newText)
            input.setSelection(newText.length)
        }
    }
}
