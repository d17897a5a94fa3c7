/*
 * Shows blood-sugar records as a bar chart with one bar per record at consecutive x slots, padded
 * by empty placeholder slots, and puts year marker labels on a custom x-axis renderer. init sets
 * up the inflated BarChart once, using the right y axis for right-to-left layouts and the left
 * axis otherwise. Each call to setUserDataList (or setData) resets xLabels, lastRecordTime,
 * lastPosition and the renderer's label list. It then rebuilds both datasets and the y-axis
 * bounds, hides the chart while the data and zoom are swapped in, shows it again after 100 ms and
 * scrolls to the last position.
 */
package com.android.module.bs.views.chart

import records.GlucoseRecord
import app.util5.LocaleUtils
import app.chart.BarValueMarker
import app.chart.DateAxisFormatter
import app.chart.FloatLabelFormatter
import app.chart.HighlightedBarRenderer
import app.chart.LabelEntry
import app.chart.NoOpGestureListener
import app.chart.XAxisLabelRenderer
import app.util4.TimeUtil
import app.util5.DateUtils
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.actions.DebugFeedbackHandler
import com.android.module.bs.R
import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.YAxis.AxisDependency
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Utils

class TrackerChartLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    /**
     * Read once at construction. It picks the y axis and sets the order in which records are
     * placed.
     */
    val rtl = LocaleUtils.isRtlLocale()
    val chart: BarChart
    /**
     * Time of the record placed just before, or 0 before the first one. It decides where the next
     * record goes and whether the year has changed.
     */
    private var lastRecordTime = 0L
    /**
     * x value to scroll to after a rebuild; 0 means no scroll.
     */
    private var lastPosition = 0f
    var onClickListener: ((GlucoseRecord) -> Unit)? = null
    private val mDoubleXLabelAxisRenderer: XAxisLabelRenderer
    /**
     * One element per x slot: a record time, or 0L for a padding slot.
     */
    val xLabels: ArrayList<Long> = ArrayList()
    val labelThreshold: Int
    fun setUserDataList(userDataList: List<GlucoseRecord>) {
        lastRecordTime = 0L
        lastPosition = 0f
        xLabels.clear()
        mDoubleXLabelAxisRenderer.values.clear()
        // 条形图的Y坐标
        var maxValue = Double.MIN_VALUE
        var minValue = Double.MAX_VALUE

        val entries: MutableList<BarEntry> = ArrayList()
        val emptyEntries: MutableList<BarEntry> = ArrayList()

        // 构造一个占位列表
        for (i in 0..2) {
            xLabels.add(0L)
            emptyEntries.add(BarEntry((xLabels.size-1).toFloat()))
        }
        val barData = BarData()

        barData.barWidth = 0.457f
        // rtl places records in the given order; otherwise the list is walked reversed.
        for (record in if (rtl) userDataList else userDataList.reversed()) {
            val dateTime: Long = record.recordTime

            // 判断date是否存在xLabels
            val date = TimeUtil.startOfDay(dateTime)

            // 已有同一天的label时使用该label，否则使用当天的起始时间
            val dateStartOfDay = xLabels.lastOrNull { TimeUtil.startOfDay(it) == date } ?: date

            // 查看是否存在date 并返回位置
            var labelIndex = xLabels.indexOfLast { it == dateStartOfDay }

            // With no same-day label, the record goes right after the previous record's slot. The
            // first record falls back to 1, and the increment makes that 2. For example, [0,0,0]
            // becomes [0,0,r1,0].
            if (labelIndex==-1 && lastRecordTime!=0L){
                labelIndex= xLabels.lastIndexOf(lastRecordTime)
            }else if (labelIndex==-1){
                labelIndex=1
            }
            labelIndex++

            if (rtl) {
                // rtl puts a year label on the last record of each year run, plus one on the
                // record equal to the list's last element.
                if (lastRecordTime != 0L && DateUtils.getYear(lastRecordTime) !=DateUtils.getYear(record.recordTime) ) {
                    addLabel(labelIndex - 1, DateUtils.getYear(lastRecordTime).toString())
                }
                if (record == userDataList.last()) {
                    addLabel(labelIndex, DateUtils.getYear(record.recordTime).toString())
                }
            } else {
                // Left-to-right puts the label on the first record of each new year; for the first
                // record, the comparison is against getYear(0).
                if (DateUtils.getYear(lastRecordTime) != DateUtils.getYear(record.recordTime)) {
                    addLabel(labelIndex, DateUtils.getYear(record.recordTime).toString())
                }
            }

            // Inserting here pushes the trailing padding slots one place to the right.
            xLabels.add(labelIndex, record.recordTime)

            emptyEntries.add(BarEntry(labelIndex.toFloat()))
            // Stacked entry [0, bloodSugar] that carries the record itself as entry data.
            entries.add(
                BarEntry(
                    labelIndex.toFloat(),
                    floatArrayOf(0f, record.bloodSugar.toFloat()), record
                )
            )
            if (maxValue < record.bloodSugar.toDouble()) {
                maxValue = record.bloodSugar.toDouble()
            }
            if (minValue > record.bloodSugar.toDouble()) {
                minValue = record.bloodSugar.toDouble()
            }
            lastRecordTime = record.recordTime
            // With rtl this is 1 for any non-empty list; otherwise it is the last record's x.
            lastPosition = if (rtl) {
                1f
            } else {
                labelIndex.toFloat()
            }
        }
        //根据最值绘制最大值和最小值， 以该最大值、最小值 减上20 为y轴最值 绘制再chart上
        var maxY: Float = MAX_Y // y轴最大值
        // Grows in steps of 20 until it clears max + 100. For max 75: 175 ≥ 160, so maxY becomes
        // 180, and 175 < 180 stops the loop.
        while (100 + maxValue >= maxY) { //最大值 + 100 大于y轴的最值
            maxY += 20
        }
        var minY: Float = MIN_Y // y轴最小值
        // Drops in steps of 20 while min ≤ minY, clamped at 0. Min 45 gives 40; min 0 goes 40, 20,
        // 0, then −20 clamps to 0 and stops.
        while (minValue <= minY) {
            minY -= 20
            if (minY < 0) {
                minY = 0f
                break
            }
        }
        if (rtl) {
            chart.axisRight.axisMaximum = maxY
            chart.axisRight.axisMinimum = minY
        } else {
            chart.axisLeft.axisMaximum = maxY
            chart.axisLeft.axisMinimum = minY
        }
        // Each insert goes before the last slot. Two records turn [0,0,r1,r2,0] into
        // [0,0,r1,r2,0,0,0], and the empty entries go at x 5 and 6.
        for (i in 0..1) {
            xLabels.add(xLabels.size - 1, 0L)
            emptyEntries.add(
                BarEntry(
                    (xLabels.size - 1).toFloat()
                )
            )
        }
        val dataSet = BarDataSet(entries, "valid_label")
        val dataSet2 = BarDataSet(emptyEntries, "empty_label")
        dataSet.valueTypeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        // 设置条形图颜色
        val barColor = ContextCompat.getColor(context, R.color.color_fb5eb3)
        // Replaces the default colours with a single bar colour.
        val barColors = dataSet.colors
        barColors.clear()
        barColors.add(barColor)
        dataSet.barSpace = Utils.convertDpToPixel(20f)
        dataSet.valueTextColor = ContextCompat.getColor(context, R.color.color_333333)
        dataSet.valueTextSize = resources.getDimension(R.dimen.px_20)
        barData.addDataSet(dataSet)
        barData.addDataSet(dataSet2)
        // Hidden while the data is cleared, replaced and zoomed, then shown again by the delayed
        // post below.
        chart.visibility = INVISIBLE
        chart.clear()

        chart.data = barData
        val maxX = 8
        val minX = 8
        // MPAndroidChart draws value text only while the number of visible entries stays under
        // this count, adjusted for zoom.
        chart.setMaxVisibleValueCount(maxX)
        chart.setScaleMinima(minX.toFloat(), minX.toFloat())
        val matrix = Matrix()
        // Scales x by slots/16; seven slots give 0.4375. refresh applies this within the
        // viewport's scale limits.
        matrix.postScale(xLabels.size / 16f, 1f)
        chart.viewPortHandler.refresh(matrix, chart, false)
        //延迟0.1秒后显示图表
        chart.postDelayed(
            { chart.visibility = VISIBLE }, 100
        )
        // Skipped for an empty list, because lastPosition stays 0.
        if (lastPosition != 0f) {
            chart.scrollTo(lastPosition, if (rtl) AxisDependency.RIGHT else AxisDependency.LEFT)
            chart.setXLabelOffset(lastPosition)
        }
    }

    /**
     * Adds a marker at x index value to the renderer's label list. The list is cleared only at the
     * start of setUserDataList.
     */
    fun addLabel(value: Int, label: String?) {
        val labelEntry = LabelEntry()
        labelEntry.value = -1
        labelEntry.labelColor =
            Color.rgb(237, 91, 91)
        labelEntry.value = value
        labelEntry.label = label
        labelEntry.labelColor = ContextCompat.getColor(
            context,
            R.color.color_9ed885
        )
        labelEntry.labelTextColor =
            ContextCompat.getColor(context, R.color.color_333333)
        mDoubleXLabelAxisRenderer.values.add(labelEntry)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // When the height falls below labelThreshold, a relayout is posted to run after the
        // current pass.
        if (h < labelThreshold) {
            post { requestLayout() }
        }
    }

    fun setData(list: List<GlucoseRecord>) = setUserDataList(list)

    fun setClickListener(listener: (GlucoseRecord) -> Unit) {
        onClickListener = listener
    }

    companion object {
        private const val MAX_Y = 160f
        private const val MIN_Y = 60f
    }

    init {
        // The layout's mSurfaceView view is taken as the BarChart; everything below configures it
        // once.
        chart = LayoutInflater.from(context).inflate(R.layout.line_chart_layout, this)
            .findViewById(R.id.mSurfaceView)
        chart.legend.isEnabled = false

        chart.description = null

        chart.setNoDataText("")
        chart.setDrawGridBackground(true)
        chart.setGridBackgroundColor(Color.TRANSPARENT)
        chart.isDoubleTapToZoomEnabled = false
        chart.isHighlightPerDragEnabled = false
        chart.isScaleXEnabled = false
        chart.isScaleYEnabled = false
        chart.setExtraLeftOffset(0f)
        chart.setExtraTopOffset(30f)
        chart.setExtraRightOffset(0f)
        chart.setExtraBottomOffset(0f)
        chart.setExtraBottomOffset(8f)
        chart.isScaleEnabled = false
        chart.refreshOffsets()
        chart.onChartGestureListener = NoOpGestureListener()
        chart.marker = BarValueMarker(chart, context)

        chart.setRenderer(
            HighlightedBarRenderer(
                context, rtl, chart, chart.animator,
                chart.viewPortHandler,
                DebugFeedbackHandler(this, 4)
            ))
        //上下两个X轴标签渲染器

        mDoubleXLabelAxisRenderer = XAxisLabelRenderer(
            context, rtl,
            chart.viewPortHandler, chart.xAxis,
            chart.getTransformer(if (rtl) AxisDependency.RIGHT else AxisDependency.LEFT)
        )
        // This is the same renderer whose values list addLabel fills.
        chart.setXAxisRenderer(
            mDoubleXLabelAxisRenderer
        )
        // The y renderer and transformer follow the same side that rtl enables below.
        if (rtl) {
            chart.setRendererRightYAxis(
                YAxisRenderer(
                    chart.viewPortHandler, chart.axisRight,
                    chart.getTransformer(AxisDependency.RIGHT)
                )
            )
        } else {
            chart.setRendererLeftYAxis(
                YAxisRenderer(
                    chart.viewPortHandler, chart.axisLeft,
                    chart.getTransformer(AxisDependency.LEFT)
                )
            )
        }

        //X轴格式化
        chart.xAxis.valueFormatter = DateAxisFormatter(this)

        //Y轴格式化
        (if (rtl) {
            chart.axisLeft.isEnabled = false
            chart.axisRight.isEnabled = true
            chart.axisRight
        } else {
            chart.axisRight.isEnabled = false
            chart.axisLeft.isEnabled = true
            chart.axisLeft
        }).valueFormatter = FloatLabelFormatter()

        (if (rtl) {
            chart.axisLeft.isEnabled = false
            chart.axisRight.isEnabled = true
            chart.axisRight
        } else {
            chart.axisRight.isEnabled = false
            chart.axisLeft.isEnabled = true
            chart.axisLeft
        }).apply {
            //表格线是否绘制
            setDrawGridLines(true)
            //(短接点)节点之间的连线
            setDrawAxisLine(false)
            gridColor = ContextCompat.getColor(context, R.color.color_B2E0009B)
            gridDashPathEffect =
                DashPathEffect(floatArrayOf(4f, 4f), 4f)
            //Y轴标签平均
            labelCount = 6
            forceLabels = true
            // Starting bounds that match MIN_Y and MAX_Y; setUserDataList replaces them on every
            // call.
            axisMaximum = 160f
            axisMinimum = 60f
            gridLineWidth = Utils.convertDpToPixel(1f)
            labelPosition = YAxis.YAxisLabelPosition.OUTSIDE_CHART
            isDrawBottomYValuesEnabled = true
            setTextSize(12f)
            setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular))
            textColor = ContextCompat.getColor(
                context,
                R.color.color_999999
            )
        }

        //X轴设置
        chart.xAxis.apply {
            // BOTH_SIDED draws x labels above and below the plot area.
            position = XAxis.XAxisPosition.BOTH_SIDED
            setDrawAxisLine(false)
            setDrawGridLines(false)
            gridColor = ContextCompat.getColor(context, R.color.color_B2E0009B)
            setTextSize(12f)
            setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular))
            textColor = ContextCompat.getColor(
                context,
                R.color.color_999999
            )
        }
        // dp_75 in pixels; if dp_30 resolved to a negative offset, this would be 0 and
        // onSizeChanged would never post a relayout.
        labelThreshold = if (resources.getDimensionPixelOffset(R.dimen.dp_30)>=0){
            resources.getDimensionPixelOffset(R.dimen.dp_75)
        }else{
            0
        }
    }
}
