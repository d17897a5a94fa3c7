package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.peppa.widget.picker.NumberPickerView

/** The views of CalendarYMDPickerView's layout (date_time_picker_view) that it works with. */
class DateTimePickerViewBinding(
    val trailSlash1: View,
    val trailSlash2: View,
    val date: NumberPickerView,
    val hour: NumberPickerView,
    val minute: NumberPickerView,
    val month: NumberPickerView,
    val year: NumberPickerView,
    val tvDone: AppCompatTextView,
)
