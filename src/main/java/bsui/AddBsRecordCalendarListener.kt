/*
 * Stores each picked date as the record time on the activity's record, and closes the date picker
 * when the picker is cleared.
 */
package bsui

import com.android.module.bs.ui.AddBsRecordActivity
import com.android.module.framework.view.picker.CalendarYMDPickerView

class AddBsRecordCalendarListener(val activity: AddBsRecordActivity) :
    CalendarYMDPickerView.OnYmdPickerListener {
    override fun onDateSelected(time: Long) {
        activity.record.recordTime = time
    }

    override fun onCleared() {
        activity.closeDatePicker()
    }

}
