// Stand-in for the picker widget library's CalendarPickerView (com.peppa.widget, not served):
// only the year range that the app's code reads.
package com.peppa.widget.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import java.util.Calendar

open class CalendarPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    var yearStart: Int = 1900
    var yearEnd: Int = Calendar.getInstance().get(Calendar.YEAR)
}
