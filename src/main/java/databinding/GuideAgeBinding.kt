package databinding

import android.view.View
import com.peppa.widget.picker.NumberPickerView

/** The views of GuideAgeView's layout (guide_layout_age) that it works with. */
class GuideAgeBinding(
    val root: View,
    val picker: NumberPickerView,
)
