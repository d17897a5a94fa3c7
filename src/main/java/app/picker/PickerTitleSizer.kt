/*
 * After a layout pass, equalizes the systolic, diastolic and pulse title sizes of a
 * RecordPickerView2 by reading each title's current size and applying the smallest to all three.
 */
package app.picker

import android.os.Build
import android.util.TypedValue
import android.view.ViewTreeObserver

import androidx.core.widget.AutoSizeableTextView
import androidx.core.widget.TextViewCompat

import bloodpressure.bloodpressureapp.bloodpressuretracker.views.picker.RecordPickerView2

class PickerTitleSizer(val picker: RecordPickerView2) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val binding = picker.binding
        val scratch = listOf(binding.tvSystolicTitle, binding.tvDiastolicTitle, binding.tvPulseTitle)

        var smallestTextSize = Float.MAX_VALUE
        for (view in scratch) {
            smallestTextSize = Math.min(smallestTextSize, view.getTextSize())
        }

        // Turn off auto-sizing and give every title the smallest size found
        for (view in scratch) {
            // From API 27 the call goes straight to the view; older views are switched off only
            // when they implement AutoSizeableTextView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                view.setAutoSizeTextTypeWithDefaults(TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            } else if (view is AutoSizeableTextView) {
                (view as? AutoSizeableTextView)?.setAutoSizeTextTypeWithDefaults(
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                )
            }
            // getTextSize returns pixels, so the size is set back in pixel units to avoid
            // rescaling.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallestTextSize)
        }
    }
}
