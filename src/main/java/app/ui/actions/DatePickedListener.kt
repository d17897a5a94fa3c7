/*
 * Connects the date picker to the add-record activity: clearing defers to onDatePickerCleared,
 * while picking a date writes the time into the record and flags unsaved changes.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity
import com.android.module.framework.view.picker.CalendarYMDPickerView

class DatePickedListener(
    private val activity: BPAddRecordActivity
) : CalendarYMDPickerView.OnYmdPickerListener {

    override fun onCleared() {
        activity.onDatePickerCleared()
    }

    override fun onDateSelected(time: Long) {
        activity.record.setRecordTime(time)
        activity.hasUnsavedChanges = true
    }
}
