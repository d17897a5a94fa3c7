/*
 * Labels x-axis positions of a TrackerChartLayout with a month-day date from recordTimes. A label
 * appears only where the record at that index falls on a different day than its neighbour, which
 * is the next index when useRightAxis is set and the previous one otherwise.
 */
package app.chart.grid

import locale.LocaleConfig
import app.util3.ListUtils
import app.util4.TimeUtil
import com.android.module.hr.view.chart.TrackerChartLayout
import java.text.SimpleDateFormat

class DateAxisFormatter(private val trackerLayout: TrackerChartLayout) : com.github.mikephil.charting.formatter.ValueFormatter() {
    override fun a(value: Float): String {
        // The index must be valid and value - 1 must be above 0, so positions 0 and 1 never get a
        // label.
        return if (ListUtils.isValidIndex((value.toInt()), trackerLayout.recordTimes)
            && value.toInt() - 1 > 0
        ) {
            // With useRightAxis, index + 1 can run past the list; the resulting exception is
            // caught and yields "".
            try {
                val time =
                    if (trackerLayout.useRightAxis) trackerLayout.recordTimes[value.toInt() + 1].toLong() else trackerLayout.recordTimes[value.toInt() - 1].toLong()
                val timeCurrent = camera(value)
                // A stored time of 0 suppresses the label.
                val latestdate = timeCurrent != 0L
                val sp = SimpleDateFormat("M-d", LocaleConfig.locale)
                val sa = sp.format(timeCurrent)
                if (latestdate && (TimeUtil.startOfDay(time) != TimeUtil.startOfDay(timeCurrent))) sa else ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } else ""
    }
    private fun camera(value: Float):Long{
        return trackerLayout.recordTimes[value.toInt()].toLong()
    }

}
