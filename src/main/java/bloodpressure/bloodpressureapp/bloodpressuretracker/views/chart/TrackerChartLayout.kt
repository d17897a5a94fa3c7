/*
 * Hosts a bar chart inflated from a layout and shows blood pressure records as one stacked bar per
 * reading, with year labels along the x axis. The constructor sets the chart up once: custom
 * renderers, marker, gesture listener and formatters, plus styling of the single value axis on the
 * reading-direction side (right when the locale is right-to-left). updateChart builds the data
 * through loadChartData on the main dispatcher, which rebuilds entries, year labels, axis bounds
 * and zoom from the records. It then installs the data and scales the viewport so each bar keeps a
 * fixed share of the screen width. entries, lastTimestamp and zoom are rewritten on each load, and
 * the gesture listener and x formatter are given this layout.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.views.chart

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout

import app.util5.DateUtils

import androidx.core.content.ContextCompat

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord

import app.chart.render.AxisRenderer
import chartkit.ChartGestureListener
import chartkit.ChartMarker
import chartkit.ChartRenderer
import app.chart.render.LabelEntry
import chartkit.LeftAxisFormatter
import chartkit.RightAxisFormatter
import chartkit.XAxisFormatter

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import locale.LocaleUtils

import res.ResourceCache

import com.github.mikephil.charting.renderer.YAxisRenderer

class TrackerChartLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * True for right-to-left locales; it decides the record order, which value axis is used and
     * whether the zoom step runs.
     */
    val mirrored = LocaleUtils.isRtl(context)
    val chart: BarChart
    /**
     * Records in bar order, so an entry's index equals its bar's x position; its size sets the
     * horizontal viewport scale in updateChart.
     */
    private val entries = ArrayList<Any>()
    /**
     * Kept in a field so addEntry and loadChartData can reach its labelEntries list of year
     * labels.
     */
    lateinit var axisRenderer: AxisRenderer
    /**
     * Time of the previous record placed by loadChartData, used to detect a change of year; reset
     * to 0 at the start of each load.
     */
    var lastTimestamp: Long = 0L
    /**
     * Bar index of the newest record when not mirrored, else 0; updateChart skips its zoom step
     * while this is 0.
     */
    var zoom: Float = 0f

    init {
        // Inflated with this layout as parent, so the chart view is already attached when it is
        // looked up.
        val view  = LayoutInflater.from(context).inflate(R.layout.layout_tracker_chart, this)
        chart = view.findViewById(R.id.chart_layout_barchart)
        chart.legend.a = false
        chart.setDescription(null)
        chart.setNoDataText("")
        chart.setDrawGridBackground(true)
        chart.setGridBackgroundColor(Color.TRANSPARENT)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setHighlightPerDragEnabled(false)

        val padding = 0f
        val topPadding = 30f
        val bottomPadding = 8f
        chart.setExtraLeftOffset(padding)
        chart.setExtraTopOffset(topPadding)
        chart.setExtraRightOffset(padding)
        chart.setExtraBottomOffset(bottomPadding)

        chart.setScaleXEnabled(false)
        chart.setScaleYEnabled(false)
        chart.setScaleEnabled(false)
        chart.k()
        chart.setOnChartGestureListener(ChartGestureListener(this@TrackerChartLayout))
        chart.setMarker(ChartMarker(chart, context))
        chart.setRenderer(
            ChartRenderer(
                context,
                mirrored,
                chart,
                chart.animator,
                chart.viewPortHandler
            )
        )
        axisRenderer = AxisRenderer(
            context,
            mirrored,
            chart.viewPortHandler,
            chart.xAxis,
            chart.a(
                if (mirrored) {
                    YAxis.AxisDependency.RIGHT
                } else {
                    YAxis.AxisDependency.LEFT
                }
            ),
        )
        chart.setXAxisRenderer(axisRenderer)
        // Only the visible value-axis side gets a replacement renderer.
        if (mirrored) {
            chart.setRendererRightYAxis(
                YAxisRenderer(
                    chart.viewPortHandler,
                    chart.axisRight,
                    chart.a(YAxis.AxisDependency.RIGHT),
                ),
            )
        } else {
            chart.setRendererLeftYAxis(
                YAxisRenderer(
                    chart.viewPortHandler,
                    chart.axisLeft,
                    chart.a(YAxis.AxisDependency.LEFT),
                ),
            )
        }
        if (mirrored) {
            chart.axisRight.g = RightAxisFormatter()
        } else {
            chart.axisLeft.g = LeftAxisFormatter()
        }
        chart.xAxis.g = XAxisFormatter(this@TrackerChartLayout)
        // Only the value axis on the reading-direction side is shown
        val axis: YAxis = if (mirrored) {
            chart.axisLeft.a = false
            chart.axisRight.a = true
            chart.axisRight
        } else {
            chart.axisRight.a = false
            chart.axisLeft.a = true
            chart.axisLeft
        }

        axis.h = ContextCompat.getColor(context, R.color.chart_grid_line)
        axis.q = true
        axis.r = false
        axis.t = DashPathEffect(floatArrayOf(6f, 4f), 0f)
        axis.o = 6
        axis.p = true
        axis.f(140F)
        axis.g(60F)
        axis.i = Utils.c(1f)
        axis.H = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        axis.E = true
        axis.a(11f)
        axis.d = ResourceCache.getFont(R.font.oswald_medium, context)
        axis.f = ContextCompat.getColor(context, R.color.chart_value_text)
        axis.b = Utils.c(12f)

        val xAxis = chart.xAxis
        xAxis.F = XAxis.XAxisPosition.BOTH_SIDED
        xAxis.r = false
        xAxis.q = false
        xAxis.a(14f)
        xAxis.d = ResourceCache.getFont(R.font.oswald_medium, context)
        xAxis.f = ContextCompat.getColor(context, R.color.chart_value_text)
        xAxis.c = Utils.c(10f)
    }


    /**
     * Appends a year label at bar index position to the x-axis renderer; labels pile up until
     * loadChartData clears them at the next load.
     */
    fun addEntry(position: Int, description: String) {
        val entry = LabelEntry()
        entry.xPosition = -1
        entry.color = Color.rgb(237, 91, 91)
        entry.xPosition = position
        entry.text = description
        entry.color = ContextCompat.getColor(context, R.color.chart_dot_text)
        ContextCompat.getColor(context, R.color.chart_value_text)
        axisRenderer.labelEntries.add(entry)
    }

    /**
     * Must be called from a coroutine. loadChartData changes axes and renderer labels, so it runs
     * on the main dispatcher; an empty record list yields null and leaves the shown chart
     * untouched.
     */
    suspend fun updateChart(records: List<UserRecord>) {
        val data = withContext(Dispatchers.Main.immediate) {
            loadChartData(records)
        }
        if (data != null) {
            chart.b = null
            chart.z = false
            chart.A = null
            chart.n.b = null
            chart.invalidate()
            val barData = data
            chart.setData(barData)
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as (WindowManager)).defaultDisplay
            val point = Point()
            display.getRealSize(point)
            // Number of bars that fit across the full screen width
            val maxBarCount = point.x / resources.getDimensionPixelSize(R.dimen.bar_width)
            chart.setMaxVisibleValueCount(maxBarCount)
            chart.m(maxBarCount.toFloat(), maxBarCount.toFloat())
            val matrix = Matrix()
            // Scales x by records per screenful. For example, a 1080 px screen with a 60 px
            // bar_width fits 18 bars; 36 records give 36 / 18 = 2, so half the bars are visible at
            // once.
            matrix.postScale(entries.size.toFloat() / maxBarCount.toFloat(), 1f)
            chart.viewPortHandler.j(matrix, chart, false)
            // Skipped in mirrored layouts and when the newest bar sits at index 0, that is with a
            // single record.
            if (zoom != 0f) {
                chart.j(
                    zoom,
                    if (mirrored) {
                        YAxis.AxisDependency.RIGHT
                    } else {
                        YAxis.AxisDependency.LEFT
                    }
                )
                chart.d(zoom)
            }
        }
    }

    /**
     * One stacked bar per reading, oldest first in reading direction: diastolic as the base and the
     * rest up to systolic on top, the record kept as the entry's data. The first reading of each year
     * gets a year label; the value axis widens by 20 until every reading fits.
     */
    private fun loadChartData(records: List<UserRecord>): BarData? {
        // Returns before any state is cleared, so the previous entries, labels and zoom stay as
        // they were.
        if (records.isEmpty()) return null
        entries.clear()
        axisRenderer.labelEntries.clear()
        lastTimestamp = 0L
        val values = ArrayList<BarEntry>()
        var max = 140f
        var min = 60f
        // Not mirrored, the list is reversed; mirrored, it is used as given.
        for (record in if (mirrored) records else records.reversed()) {
            val position = entries.size
            // Since lastTimestamp starts at 0, the first record is compared with the year of
            // timestamp 0 and normally gets a label; after that, a label is added only where the
            // year changes.
            if (DateUtils.getYear(lastTimestamp) != DateUtils.getYear(record.recordTime)) {
                addEntry(position, DateUtils.getYear(record.recordTime).toString())
            }
            entries.add(record)
            // Two stacked values: diastolic, then the gap up to systolic. A 120/80 reading gives
            // [80, 40], so the bar's top sits at 120.
            values.add(BarEntry(position.toFloat(), floatArrayOf(record.diastolic.toFloat(), (record.systolic - record.diastolic).toFloat()), record))
            // Steps of 20 from 140: systolic 175 raises max to 160, then 180.
            while (record.systolic > max) max += 20f
            // Diastolic 35 lowers min from 60 to 40, then 20; the min > 0 check stops the loop at
            // 0 even for lower readings.
            while (record.diastolic < min && min > 0f) min -= 20f
            lastTimestamp = record.recordTime
            // Rewritten on every pass, so after the loop it holds the last bar's position when not
            // mirrored.
            zoom = if (mirrored) 0f else position.toFloat()
        }
        // The bounds go to the same two calls that init made with 140 and 60, on the same visible
        // axis.
        val axis = if (mirrored) chart.axisRight else chart.axisLeft
        axis.f(max)
        axis.g(min)
        val dataSet = BarDataSet(values, "records")
        dataSet.setColor(ContextCompat.getColor(context, R.color.chart_dot_text))
        val data = BarData()
        // Each bar takes half of one x step.
        data.barWidth = 0.5f
        data.addDataSet(dataSet)
        return data
    }
}
