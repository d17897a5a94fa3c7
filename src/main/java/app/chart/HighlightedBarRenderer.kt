/*
 * Draws two-part stacked bars but paints only the upper segment, as a pill stretched to the chart
 * bottom and coloured by the entry's glucose level. drawHighlighted only computes the highlight
 * rectangle. drawDataSet draws the value label and calls the selection listener for the bar kept
 * in lastHighlight.
 */
package app.chart

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import androidx.core.content.res.ResourcesCompat
import app.glucose.GlucoseUtils
import records.GlucoseRecord
import app.ui.actions.ContextResourceThunk
import app.ui.actions.DebugFeedbackHandler
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class HighlightedBarRenderer(
        val context: Context,
        val rightAxis: Boolean,
        chart: BarChart?,
        animator: ChartAnimator?, viewPortHandler: ViewPortHandler?,
        val selectionListener: DebugFeedbackHandler?,
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Resolved once on first access and cast to Int.
     */
    val labelColor: Int by lazy { ContextResourceThunk(this, 4).invoke() as Int }
    /**
     * Kept between draws and replaced only when the chart reports a highlight at a different x, so
     * an empty highlight list leaves the previous label shown.
     */
    var lastHighlight: Highlight? = null

    override fun drawHighlighted(canvas: Canvas, indices: Array<Highlight>) {
        val chart = mChart
        val barData = chart.barData
        if (indices.isEmpty()) return
        val highlight = indices[0]
        val set = barData.getDataSetByIndex(highlight.dataSetIndex)
        val entry = set.getEntryForXValue(highlight.x, highlight.y)
        if (!isInBoundsX(entry, set)) return
        val vals = entry.yVals
        if (vals == null || vals.isEmpty()) return
        val trans = chart.getTransformer(if (rightAxis) YAxis.AxisDependency.RIGHT else YAxis.AxisDependency.LEFT)
        // Each entry stacks two values, and the bar runs from vals[0] to vals[0] + vals[1]; for
        // example, [80, 40] spans 80 to 120.
        val low = vals[0]
        val high = low + vals[1]
        // prepareBarHighlight takes half the bar width. The rectangle it fills in mBarRect then
        // becomes the highlight draw position.
        val y = barData.barWidth / 2f
        prepareBarHighlight(entry.x, high, low, y, trans)
        setHighlightDrawPos(highlight, mBarRect)
    }

    override fun c(canvas: Canvas) {
    }

    override fun drawDataSet(canvas: Canvas, dataSet: IBarDataSet, index: Int) {
        val chart = mChart as BarChart
        val dependency = if (rightAxis) YAxis.AxisDependency.RIGHT else YAxis.AxisDependency.LEFT
        val trans = chart.getTransformer(dependency)
        val buffers = mBarBuffers ?: return
        val buffer = buffers[index]
        chart.l(dependency)
        buffer.setInverted(false)
        buffer.setBarWidth(chart.barData.barWidth)
        // The buffer holds four pixel values (left, top, right, bottom) per stacked segment, so
        // each two-value entry takes eight.
        buffer.feed(dataSet)
        val pixels = buffer.buffer
        trans.pointValuesToPixel(pixels)
        // 每个条目占 8 个数值（两段柱子），只绘制第二段
        var i = 4
        // The entry index is i / 8, so i = 4 is entry 0 and i = 12 is entry 1.
        while (i < pixels.size) {
            // Bars lying wholly left of the viewport are skipped. The first bar starting past the
            // right edge ends the loop, since later bars lie further right.
            if (!mViewPortHandler.isInBoundsLeft(pixels[i + 2])) {
                i += 8
                continue
            }
            if (!mViewPortHandler.isInBoundsRight(pixels[i])) break
            val yVals = (dataSet as BarDataSet).getEntryForIndex(i / 8).yVals
            val entry = dataSet.getEntryForIndex(i/8)
            val data = entry.data as GlucoseRecord?
            val left = pixels[i]
            val top = pixels[i + 1]
            val right = pixels[i + 2]
            // The bottom is the content area's bottom rather than the segment's own, so the
            // painted bar reaches down to the bottom of the chart area.
            val bottom = mViewPortHandler.contentRect.bottom.toFloat()
            // 有数据时按等级颜色设置渐变着色器
            mRenderPaint.apply {
                // Start and end colours are the same, so the gradient gives one solid level
                // colour. An entry without a record leaves the paint's shader unchanged.
                data?.let {
                    shader = LinearGradient(left, top, right, bottom,
                        ResourcesCompat.getColor(context.resources, GlucoseUtils.levelOf(it).colorRes, null),
                        ResourcesCompat.getColor(context.resources, GlucoseUtils.levelOf(it).colorRes, null),
                        Shader.TileMode.CLAMP);
                }
            }

            // 四角圆角
            val rect = RectF(left, top, right, bottom)
            // A radius of half the width on every corner makes both ends fully rounded.
            val rw = rect.width() / 2f
            val path = Path()
            path.addRoundRect(rect, floatArrayOf(rw, rw, rw, rw, rw, rw, rw, rw),
            if (rightAxis) Path.Direction.CCW else Path.Direction.CW)

            canvas.drawPath(path, mRenderPaint)

            // 图表当前高亮的 x 与上次记录的不同时，更新 lastHighlight
            if (chart.highlighted != null && chart.highlighted.isNotEmpty()){
                if ((lastHighlight?.x ?: -1F) != chart.highlighted[0].x){
                    lastHighlight = chart.highlighted[0]
                }
            }

            lastHighlight?.let { lastHighlight ->

                val e = dataSet.getEntryForXValue(lastHighlight.x, lastHighlight.y)
                val selectedEntry = dataSet.getEntryForIndex(i/8)
                // Only the bar matching the remembered highlight gets a label. Its text is the sum
                // of both segments, sized to 90% of the bar width and centred a third of the width
                // above the top.
                if (e == selectedEntry) {
                    if (yVals != null && yVals.isNotEmpty()) {
                        (mValuePaint.apply {
                            color = labelColor
                            textSize = rect.width() * 0.9f
                            typeface = ResourcesCompat.getFont(context, R.font.hr_chart_label)
                        }).let { vp ->
                            val temp = GlucoseUtils.formatValue(yVals[0] + yVals[1], null, 3).toString()
                            canvas.drawText(temp, 0, temp.length, (rect.left + rect.right) / 2f, rect.top - (rect.width() / 3).toFloat(), vp)
                            // The listener receives the selected record on every redraw of that
                            // bar, not only when the selection changes.
                            selectionListener?.invoke(e?.data as GlucoseRecord?)
                        }
                    }

                }
            }

            i += 8
        }
    }
}
