/*
 * Hosts a heart-rate bar chart inside a frame layout and turns a list of HeartRateInfo records
 * into its bar data. The constructor inflates the layout, picks the left or right Y axis by layout
 * direction, and installs custom renderers, formatters and gesture and selection listeners, each
 * handed this layout. loadUserData runs buildChartData in a main-thread coroutine and posts the
 * result to the chart. buildChartData starts by clearing the state it shares with the layout
 * (recordTimes, the year labels held by the X axis renderer, lastRecordTime) and then refills it
 * along with highlight. The layout skips drawing its children while it is shorter than its minimum
 * height.
 */
package com.android.module.hr.view.chart

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.chart.grid.DateAxisFormatter
import app.chart.grid.HighlightBarRenderer
import app.chart.grid.LabelEntry
import app.chart.grid.TrackerGestureListener
import app.chart.grid.WholeNumberAxisFormatter
import app.chart.grid.WholeNumberFormatter
import app.chart.grid.XAxisGridRenderer
import app.dispatch3.ViewUpdateTask
import locale.LocaleUtils
import app.measure.GuideStyleables
import res.ResourceCache
import app.util4.TimeUtil
import app.util5.DateUtils
import com.android.module.hr.db.HeartRateInfo
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.renderer.YAxisRenderer
import heartrate.chart.HeartRateChartAdapter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class TrackerChartLayout(context: Context,  attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Chosen in init: the styled height if it exceeds hr_chart_min_height_styled, else
     * hr_chart_min_height. drawChild and onSizeChanged compare the current height against it.
     */
    private val minHeight: Int

    /** The height the chart needs; a shorter layout is raised to it (ViewUpdateTask kind 7). */
    val chartHeight: Int
        get() = minHeight
    val chart: BarChart
    /**
     * True for a right-to-left locale. Then the right Y axis carries the labels and records are
     * placed in the given order; otherwise the left axis is used and the list is walked reversed.
     */
    val useRightAxis: Boolean
    /**
     * Time of the record placed just before, while buildChartData runs; 0 means no record has been
     * placed yet.
     */
    private var lastRecordTime: Long = 0
    /**
     * One entry per x slot: the record time placed there, or 0 for an empty slot. A record's bar x
     * value is the index at which its time is inserted.
     */
    val recordTimes: ArrayList<Long> = ArrayList<Long>()
    /**
     * Holds the year labels queued by addXLabel; buildChartData clears them on every build.
     */
    private lateinit var mDoubleXLabelAxisRenderer: XAxisGridRenderer
    private val scope = MainScope()

    /**
     * Slot index (x value) picked by buildChartData as the bar to highlight.
     */
    var highlight: Float = 0.0F

    var selectedHighlightListener: ((HeartRateInfo) -> Unit)? = null


    init {
        useRightAxis = (LocaleUtils.isRtl(context))

        // Index 0 of the styled array is read as a pixel size, defaulting to 0, which always loses
        // to the resource minimum.
        val typedArray = context.obtainStyledAttributes(attrs, GuideStyleables.ATTRS_FIRST)
        val height = typedArray.getDimensionPixelOffset(0, 0)
        minHeight = if (height > resources.getDimensionPixelOffset(R.dimen.hr_chart_min_height_styled)
        ) height else resources.getDimensionPixelOffset(
            R.dimen.hr_chart_min_height
        )

        val layout =
            LayoutInflater.from(context).inflate(R.layout.layout_hr_tracker_chart, this)
        chart = layout.findViewById<BarChart>(R.id.hr_chart_bar)

        chart.getLegend().setEnabled(false)
        chart.setDescription(null)
        chart.setNoDataText("")
        chart.setDrawGridBackground(true)
        chart.setGridBackgroundColor(Color.TRANSPARENT)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setHighlightPerDragEnabled(false)
        chart.setScaleXEnabled(false)
        chart.setScaleYEnabled(false)
        chart.setScaleEnabled(false)

        chart.setExtraLeftOffset(0.0f)
        chart.setExtraTopOffset(30f)
        chart.setExtraRightOffset(0.0f)
        chart.setExtraBottomOffset(0.0f)

        // Replaces the 0 set just above, so the bottom offset ends at 8.
        chart.setExtraBottomOffset(8f)

        chart.k()

        chart.setOnChartGestureListener(TrackerGestureListener(this))
        chart.setOnChartValueSelectedListener(HeartRateChartAdapter(this))

        chart.setRenderer(
            HighlightBarRenderer(
                getContext(),
                useRightAxis,
                chart,
                chart.getAnimator(),
                chart.getViewPortHandler()
            )
        )

        // Built on the transformer of the active Y axis, so x positions follow the same side as
        // the value labels.
        mDoubleXLabelAxisRenderer = XAxisGridRenderer(
            getContext(),
            useRightAxis,
            chart.getViewPortHandler(),
            chart.getXAxis(),
            chart.getTransformer(if (useRightAxis) YAxis.AxisDependency.RIGHT else YAxis.AxisDependency.LEFT)
        )

        chart.setXAxisRenderer(mDoubleXLabelAxisRenderer)

        if (useRightAxis) chart.setRendererRightYAxis(
            YAxisRenderer(
                chart.getViewPortHandler(),
                chart.getAxisRight(),
                chart.getTransformer(YAxis.AxisDependency.RIGHT)
            )
        ) else chart.setRendererLeftYAxis(
            YAxisRenderer(
                chart.getViewPortHandler(),
                chart.getAxisLeft(),
                chart.getTransformer(YAxis.AxisDependency.LEFT)
            )
        )

        if (useRightAxis) {
            chart.getAxisRight().setValueFormatter(WholeNumberFormatter())
        } else {
            chart.getAxisLeft().setValueFormatter(WholeNumberAxisFormatter())
        }

        chart.getXAxis().setValueFormatter(DateAxisFormatter(this))

        // Exactly one Y axis is enabled, the same side the renderer and formatter were set on.
        if (useRightAxis) {
            chart.getAxisLeft().setEnabled(false)
            chart.getAxisRight().setEnabled(true)
        } else {
            chart.getAxisRight().setEnabled(false)
            chart.getAxisLeft().setEnabled(true)
        }

        val left = if (useRightAxis) chart.getAxisRight() else chart.getAxisLeft()
        left.setGridColor(ContextCompat.getColor(getContext(), R.color.hr_chart_grid))
        left.setDrawGridLines(true)
        left.setDrawAxisLine(false)
        left.setGridDashedLine(DashPathEffect(floatArrayOf(6f, 4f), 0.0f))
        // Forcing 6 labels over the default 40–220 range spaces them 36 apart (40, 76, 112, 148,
        // 184, 220); buildChartData later replaces both bounds.
        left.setLabelCount(6, true)
        left.setAxisMaxValue(40f + 180f)  // 220
        left.setAxisMinValue(40f)

        left.setXOffset(12f)
        left.setGridLineWidth(1f)

        left.setTextSize(11f)
        left.setTypeface(ResourceCache.get(R.font.hr_chart_label, getContext()))
        left.setTextColor(ContextCompat.getColor(getContext(), R.color.hr_chart_axis_text))
        left.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)

        left.E = true

        val x = chart.getXAxis()

        // Year labels from addXLabel and date labels from DateAxisFormatter go to this axis, drawn
        // on both top and bottom.
        x.setPosition(XAxis.XAxisPosition.BOTH_SIDED)
        x.setDrawGridLines(false)
        x.setDrawAxisLine(false)
        x.setTextSize(12f)
        x.setTypeface(ResourceCache.get(R.font.hr_chart_label, getContext()))
        x.setTextColor(ContextCompat.getColor(getContext(), R.color.hr_chart_axis_text))
        x.setYOffset(10f)
    }


    /**
     * Queues a year label at an x slot on the X axis renderer; nothing clears the queue except
     * buildChartData.
     */
    fun addXLabel(index: Int, label: String?) {
        val xGridLabel = LabelEntry()
        xGridLabel.value = -1
        val textColor: Int = Color.rgb(237, 91, 91)

        xGridLabel.value = index
        xGridLabel.label = label
        val gridLineColor = ContextCompat.getColor(getContext(), R.color.hr_chart_year_line)
        val textColor2 = ContextCompat.getColor(getContext(), R.color.hr_chart_bar_border)

        mDoubleXLabelAxisRenderer.values.add(xGridLabel)
    }


    /**
     * Returning false skips drawing the chart, so nothing appears while the layout is below
     * minHeight.
     */
    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        return if (getHeight() < minHeight
        ) false else super.drawChild(canvas, child, drawingTime)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posting defers the height update until after the current layout pass, rather than
        // changing size inside onSizeChanged.
        if (h < minHeight) post(ViewUpdateTask(this, 7))
    }



    companion object {

        const val minOffset = 0


        @JvmStatic
        fun loadUserData(
            trackerChartLayout: TrackerChartLayout,
            hasHighlight: Boolean,
            userDataList: List<HeartRateInfo>
        ) {
            // The empty catch only covers starting the coroutine; an exception inside
            // buildChartData is raised within the coroutine, outside this try.
            try {
                // Chart data is built on the main thread; only the assignment and redraw are
                // posted back to the view.
                trackerChartLayout.scope.launch {
                    val barData = buildChartData(trackerChartLayout, hasHighlight, userDataList)
                    trackerChartLayout.post {
                        trackerChartLayout.chart.data = barData
                        trackerChartLayout.chart.invalidate()
                    }
                }

            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun buildChartData(
            trackerChartLayout: TrackerChartLayout,
            hasHighlight: Boolean,
            chartData: List<HeartRateInfo>
        ): BarData {
            // Resetting all three pieces of state makes each call start fresh; labels and slots
            // from an earlier load would otherwise remain.
            trackerChartLayout.lastRecordTime = 0

            val chartRecordTimeList = trackerChartLayout.recordTimes
            chartRecordTimeList.clear()

            trackerChartLayout.mDoubleXLabelAxisRenderer.values.clear()

            // leading empty slots
            val barEntryList: MutableList<BarEntry> = ArrayList<BarEntry>()
            // Slots 0–2 get time 0 and a placeholder bar. The first record later lands on slot 2,
            // so it shares that x with a placeholder.
            for (i in 0 until 3) {
                chartRecordTimeList.add(0L)
                barEntryList.add(BarEntry((chartRecordTimeList.size - 1).toFloat()))
            }

            val barDataSet = BarData()
            barDataSet.setBarWidth(0.457f)

            val valueItemList: MutableList<BarEntry> = ArrayList<BarEntry>()
            val records: List<HeartRateInfo>
            // The right-to-left case keeps the input order, while the left-to-right case reverses
            // it. Either way, records are placed left to right in list order.
            if (trackerChartLayout.useRightAxis) {
                records = chartData
            } else {
                records = chartData.asReversed()
            }
            // highlightTime tracks the newest time seen so far. min and max start at the opposite
            // extremes so the first bpm replaces both.
            var highlightTime: Long = 0
            var max = Int.MIN_VALUE
            var min = Int.MAX_VALUE

            for (record in records) {
                var timeStartOfDay = TimeUtil.startOfDay(record.recordTime)

                // reuse the slot time of a record already placed on the same day
                val sameDayTime = chartRecordTimeList.lastOrNull { TimeUtil.startOfDay(it) == timeStartOfDay }
                if (sameDayTime != null) {
                    timeStartOfDay = sameDayTime
                }

                // Finds the slot of the same-day record reused above; with no match this is
                // normally -1.
                var timeIndexRtl = chartRecordTimeList.indexOfLast { it == timeStartOfDay }

                // -1 on the first record gives index 1, so it goes to slot 2. Otherwise the record
                // goes right after the previous one. Example: [0,0,0] puts r1 at slot 2, giving
                // [0,0,r1,0]. A next-day r2 finds r1 at 2 and takes slot 3, giving [0,0,r1,r2,0].
                // A same-day r3 reuses r2's time, finds index 3 and takes slot 4.
                if (timeIndexRtl == -1 && trackerChartLayout.lastRecordTime == 0L) {
                    timeIndexRtl = 1
                } else if (timeIndexRtl == -1) {
                    timeIndexRtl = chartRecordTimeList.lastIndexOf(trackerChartLayout.lastRecordTime)
                }
                val timeIndexRtl1 = timeIndexRtl + 1

                // Right-to-left: when the year changes, the previous record's slot gets the
                // previous year. The record equal to the list's last one gets its own year at its
                // own slot.
                if (trackerChartLayout.useRightAxis) {
                    if (trackerChartLayout.lastRecordTime != 0L && DateUtils.getYear(trackerChartLayout.lastRecordTime) != DateUtils.getYear(
                            record.recordTime
                        )
                    ) {
                        trackerChartLayout.addXLabel(
                            timeIndexRtl,
                            DateUtils.getYear(trackerChartLayout.lastRecordTime)
                                .toString()
                        )
                    }
                    if (record == records.last()) {
                        trackerChartLayout.addXLabel(timeIndexRtl1, DateUtils.getYear(record.recordTime).toString())
                    }
                } else {
                    // Left-to-right: each record whose year differs from the previous record's
                    // gets its year at its own slot. For the first record, the comparison uses the
                    // year DateUtils gives for time 0.
                    if (DateUtils.getYear(trackerChartLayout.lastRecordTime) != DateUtils.getYear(
                            record.recordTime
                        )
                    ) {
                        trackerChartLayout.addXLabel(
                            timeIndexRtl1,
                            DateUtils.getYear(record.recordTime).toString()
                        )
                    }
                }

                // Inserting rather than appending shifts the single trailing empty slot right, so
                // recordTimes stays aligned with the x values already handed out.
                chartRecordTimeList.add(timeIndexRtl1, record.recordTime)

                // Each record gets a placeholder bar and a value bar at the same x. The value bar
                // carries the record as its data object.
                barEntryList.add(BarEntry(timeIndexRtl1.toFloat()))
                valueItemList.add(BarEntry(timeIndexRtl1.toFloat(), record.bpm.toFloat(), record))

                if (max < record.bpm) max = record.bpm
                if (min > record.bpm) min = record.bpm

                trackerChartLayout.lastRecordTime = record.recordTime

                if (trackerChartLayout.useRightAxis) {
                    // Without a requested highlight, right-to-left pins slot 2, the first placed
                    // record, and left-to-right ends on the last placed record. Otherwise the
                    // newest record wins.
                    if (!hasHighlight) {
                        trackerChartLayout.highlight = 2f
                    } else {
                        if (highlightTime < record.recordTime) {
                            highlightTime = record.recordTime
                            trackerChartLayout.highlight = timeIndexRtl1.toFloat()
                        }
                    }
                } else {
                    if (!hasHighlight) {
                        trackerChartLayout.highlight = (timeIndexRtl1).toFloat()
                    } else {
                        if (highlightTime < record.recordTime) {
                            highlightTime = record.recordTime
                            trackerChartLayout.highlight = timeIndexRtl1.toFloat()
                        }
                    }
                }
            }

            //利用最大最小值決定上、下界
            var axisMinimum = 40f
            // The default floor of 40 drops only when some bpm is at or below 40, to the multiple
            // of 10 strictly below min: 37 gives 30, 40 gives 30. With no records, min stays
            // Int.MAX_VALUE and the floor stays 40.
            if (40f >= min) {
                val minRemainder = min % 10
                axisMinimum = (min - if (minRemainder == 0) 10 else minRemainder).toFloat()
            }
            val maxRemainder = max % 10
            // Rounds max up to the next multiple of 10 strictly above it, then adds 10: 143 gives
            // 150 + 10 = 160, and 150 gives 170. With no records the ceiling is 220.
            val axisMaximum = if (max == Int.MIN_VALUE) 220 else max + (if (maxRemainder == 0) 10 else 10 - maxRemainder) + 10

            val axis = if (trackerChartLayout.useRightAxis) trackerChartLayout.chart
                .getAxisRight() else trackerChartLayout.chart.getAxisLeft()
            axis.setAxisMaxValue(axisMaximum.toFloat())
            axis.setAxisMinValue(axisMinimum)


            // trailing empty slots
            for (i in 0 until 2) {
                // Inserting before the last element keeps the leftover trailing zero at the end.
                // With records on slots 2..n+1, recordTimes grows from n+3 to n+5 entries, and
                // placeholders go to x = n+3 and n+4; slot n+2 keeps time 0 and gets no
                // placeholder.
                chartRecordTimeList.add(chartRecordTimeList.size - 1, 0L)
                barEntryList.add(BarEntry((chartRecordTimeList.size - 1).toFloat()))
            }

            val valueBarDataSet = BarDataSet(valueItemList, "valid_label")
            val barBarDataSet = BarDataSet(barEntryList, "empty_label")

            valueBarDataSet.setValueTypeface(
                ResourceCache.get(R.font.hr_chart_label, trackerChartLayout.getContext())
            )

            val color = ContextCompat.getColor(trackerChartLayout.getContext(), R.color.hr_chart_value_text)
            valueBarDataSet.setValueTextColor(color)
            valueBarDataSet.setValueTextSize(20f)

            valueBarDataSet.setBarBorderColor(
                ContextCompat.getColor(
                    trackerChartLayout.getContext(), R.color.hr_chart_bar_border
                )
            )
            valueBarDataSet.setBarBorderWidth(
                trackerChartLayout.getResources()
                    .getDimension(R.dimen.hr_chart_bar_border)
            )

            // Values are added first, so they are data set 0 and the placeholders are data set 1.
            barDataSet.addDataSet(valueBarDataSet)
            barDataSet.addDataSet(barBarDataSet)

            return barDataSet
        }
    }
}
