package glucose

import androidx.appcompat.widget.AppCompatTextView
import android.view.View
import app.glucose.RangeInputHelper
import com.android.module.bs.ui.EditTargetRangeActivity
import functions.InputCallback
import kotlin.jvm.internal.Ref
import records.ConditionSet

/**
 * The low field of the range dialog was edited: its shared value and label take the new text, and
 * the three values are checked again.
 */
class LowRangeWatcher(
    val lowValue: Ref.ObjectRef<String>,
    val label: AppCompatTextView?,
    val activity: EditTargetRangeActivity,
    val contentView: View?,
    val normalValue: Ref.ObjectRef<String>,
    val highValue: Ref.ObjectRef<String>,
    val condition: ConditionSet
) : InputCallback<String, Unit> {
    override fun invoke(text: String) {
        lowValue.element = text
        label?.text = text
        RangeInputHelper.isEdited = true
        RangeInputHelper.validateRange(activity, contentView, lowValue.element, normalValue.element, highValue.element, condition)
    }
}
