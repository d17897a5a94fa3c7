package app.glucose

import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatEditText
import com.android.module.bs.ui.EditTargetRangeActivity
import functions.InputCallback

/** When a range field loses focus, its value is brought into range and handed to [callback]. */
class FocusChangeListener(
    val activity: EditTargetRangeActivity,
    val rootView: View?,
    val editText: AppCompatEditText?,
    val originalValue: String?,
    val window: Window?,
    val callback: InputCallback<String, Unit>
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            RangeInputHelper.normalizeInput(activity, editText, originalValue, window)
            callback(editText?.text?.toString() ?: "")
        }
    }
}
