/*
 * Puts the condition's default target range back into the range dialog. Each default is formatted
 * in the chosen unit and written to the shared refs, the edit fields and the labels. The three
 * values are then checked again.
 */
package glucose

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.glucose.RangeInputHelper
import com.android.module.bs.ui.EditTargetRangeActivity
import formatting.GlucoseFormat
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import records.ConditionSet

/** "Restore default" in the range dialog: the fields, labels and shared values take the defaults. */
class RecoverRangeClick(
    val contentView: View?,
    val low: AppCompatEditText?,
    val middle: AppCompatEditText?,
    val high: AppCompatEditText?,
    val tvLow: AppCompatTextView?,
    val tvMiddle: AppCompatTextView?,
    val tvHigh: AppCompatTextView?,
    val activity: EditTargetRangeActivity,
    val condition: ConditionSet,
    val lowValue: Ref.ObjectRef<String>,
    val normalValue: Ref.ObjectRef<String>,
    val highValue: Ref.ObjectRef<String>
) : (View) -> Unit {
    override fun invoke(view: View) {
        // defaultRanges is read as a JSON array in the order low, normal, high. optDouble gives
        // NaN for a missing or non-numeric slot.
        val defaults = JSONArray(condition.defaultRanges())
        lowValue.element = GlucoseFormat.format(defaults.optDouble(0))
        normalValue.element = GlucoseFormat.format(defaults.optDouble(1))
        highValue.element = GlucoseFormat.format(defaults.optDouble(2))
        low?.setText(lowValue.element)
        middle?.setText(normalValue.element)
        high?.setText(highValue.element)
        tvLow?.text = lowValue.element
        tvMiddle?.text = normalValue.element
        tvHigh?.text = highValue.element
        // isEdited becomes true and validateRange runs so the dialog's checks match the restored
        // values. Nothing is stored on the condition; only OK does that.
        RangeInputHelper.isEdited = true
        RangeInputHelper.validateRange(
            activity, contentView, lowValue.element, normalValue.element, highValue.element, condition
        )
    }
}
