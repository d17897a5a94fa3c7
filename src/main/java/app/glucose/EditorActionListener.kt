/*
 * Reacts only to the done action: the field's text is normalized first, so the callback gets the
 * adjusted value, then the keyboard is hidden and the field unfocused.
 */
package app.glucose

import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.android.module.bs.ui.EditTargetRangeActivity
import functions.InputCallback

/**
 * The keyboard's done key on a range field: its value is brought into range and handed to
 * [callback], and the keyboard closes.
 */
class EditorActionListener(
    val activity: EditTargetRangeActivity,
    val rootView: View?,
    val editText: AppCompatEditText?,
    val originalValue: String?,
    val window: Window?,
    val callback: InputCallback<String, Unit>
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions return false, leaving them to the platform's default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        RangeInputHelper.normalizeInput(activity, editText, originalValue, window)
        // A null field or text is passed on as an empty string.
        callback(editText?.text?.toString() ?: "")
        val manager = activity.getSystemService(InputMethodManager::class.java)
        manager?.hideSoftInputFromWindow(editText?.windowToken, 0)
        editText?.clearFocus()
        // Returning true marks the done action as consumed.
        return true
    }
}
