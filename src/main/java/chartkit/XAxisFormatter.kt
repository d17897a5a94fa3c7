package chartkit

import app.util4.TimeUtil
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import bloodpressure.bloodpressureapp.bloodpressuretracker.views.chart.TrackerChartLayout
import com.github.mikephil.charting.formatter.ValueFormatter
import locale.LocaleConfig
import java.text.SimpleDateFormat

/**
 * Labels the bar at x with its day ("M-d") when its reading falls on another day than the bar
 * before it; other positions stay blank.
 */
class XAxisFormatter(private val layout: TrackerChartLayout) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val set = layout.chart.barData?.getDataSetByIndex(0) ?: return ""
        var current: UserRecord? = null
        var previous: UserRecord? = null
        for (i in 0 until set.entryCount) {
            val entry = set.getEntryForIndex(i)
            if (entry.x == value.toInt().toFloat()) {
                current = entry.data as? UserRecord
                break
            }
            previous = entry.data as? UserRecord
        }
        val time = current?.recordTime ?: return ""
        if (previous != null && TimeUtil.startOfDay(previous.recordTime) == TimeUtil.startOfDay(time)) return ""
        return SimpleDateFormat("M-d", LocaleConfig.dateLocale).format(time)
    }
}
