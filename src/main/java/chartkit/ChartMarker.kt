package chartkit

import android.content.Context
import android.widget.TextView
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * Shows the highlighted reading as "systolic/diastolic" above its bar.
 */
class ChartMarker(val chart: BarChart, context: Context) : MarkerView(context, R.layout.layout_chart_marker) {
    private val valueText: TextView = findViewById(R.id.tv_chart_marker)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        val record = e.data as? UserRecord
        valueText.text = if (record != null) "${record.systolic}/${record.diastolic}" else ""
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF = MPPointF(-width / 2f, -height.toFloat())
}
