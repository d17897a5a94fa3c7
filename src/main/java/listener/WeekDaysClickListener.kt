package listener

import android.view.View
import com.android.module.framework.view.weekview.CheckableTextView
import com.android.module.framework.view.weekview.WeekDaysChooseView

/** A click on one weekday of a WeekDaysChooseView toggles that day and tells the chooser's listener. */
class WeekDaysClickListener(
    private val chooser: WeekDaysChooseView,
    private val day: CheckableTextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        day.toggle()
        chooser.onWeekDaysCheckedListener?.onCheckedChanged(chooser.getWeekChooseFlag())
    }
}
