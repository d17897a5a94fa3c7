/*
 * Turns x-axis positions into date labels from the chart's timestamp list. It prints month and day
 * only where a bar falls on a different day from its neighbour, and leaves every other position
 * blank.
 */
package app.chart

import app.util3.ListUtils
import locale.LocaleConfig
import app.util4.TimeUtil
import com.android.module.bs.views.chart.TrackerChartLayout
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat

class DateAxisFormatter(val chart: TrackerChartLayout) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val xLabels = chart.xLabels
        val current = value.toInt()
        var label = ""
        if (ListUtils.isValidIndex(current, xLabels)) {
            val previous = current - 1
            // This requires current to be at least 2, so positions 0 and 1 get an empty label.
            if (previous > 0) {
                try {
                    // In right-to-left layout the neighbour is the next index. If that index runs
                    // past the list, the exception is caught and the label stays empty.
                    val previousLabel = if (chart.rtl) xLabels[current + 1] else xLabels[previous]
                    val currentLabel = xLabels[current]
                    val sdf = SimpleDateFormat("M-d", LocaleConfig.locale)
                    if (currentLabel != 0L && TimeUtil.startOfDay(previousLabel) != TimeUtil.startOfDay(currentLabel)) {
                        label = sdf.format(currentLabel)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return label
    }
}
