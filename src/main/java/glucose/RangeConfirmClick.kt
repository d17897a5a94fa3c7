/*
 * Handles the range dialog's OK tap. It reads the three edit fields and lets
 * RangeInputHelper.validateRange turn them down. Otherwise it stores them on the condition as a
 * JSON array, hides the keyboard, closes the shared dialog and then calls dialogListener.
 */
package glucose

import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.dispatch3.ResultHandler
import app.glucose.RangeInputHelper
import com.android.module.bs.ui.EditTargetRangeActivity
import formatting.GlucoseFormat
import org.json.JSONArray
import records.ConditionSet

/**
 * "OK" in the range dialog: valid values (low < normal < high) become the condition's target
 * range, in mg/dL; the dialog closes and [dialogListener] refreshes the list. Invalid values keep
 * the dialog open.
 */
class RangeConfirmClick(
    val low: AppCompatEditText?,
    val middle: AppCompatEditText?,
    val high: AppCompatEditText?,
    val activity: EditTargetRangeActivity,
    val contentView: View?,
    val condition: ConditionSet,
    val window: Window?,
    val tvLow: AppCompatTextView?,
    val tvMiddle: AppCompatTextView?,
    val tvHigh: AppCompatTextView?,
    val dialogListener: ResultHandler
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null field reads as empty text, which goes to validateRange like any other value.
        val lowText = low?.text?.toString() ?: ""
        val middleText = middle?.text?.toString() ?: ""
        val highText = high?.text?.toString() ?: ""
        if (RangeInputHelper.validateRange(activity, contentView, lowText, middleText, highText, condition)) {
            return
        }
        // The array keeps the order low, normal, high, and toBaseValue turns each value from the
        // unit chosen in the settings into mg/dL.
        val ranges = JSONArray()
            .put(GlucoseFormat.toBaseValue(lowText.toDouble()))
            .put(GlucoseFormat.toBaseValue(middleText.toDouble()))
            .put(GlucoseFormat.toBaseValue(highText.toDouble()))
        condition.setTargetJson(ranges.toString())
        RangeInputHelper.isEdited = false
        val manager = activity.getSystemService(InputMethodManager::class.java)
        manager?.hideSoftInputFromWindow(window?.decorView?.windowToken, 0)
        RangeInputHelper.dialog?.dismiss()
        // dialogListener runs last, after setTargetJson, so it sees the new range.
        dialogListener.invoke()
    }
}
