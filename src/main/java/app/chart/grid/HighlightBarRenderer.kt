/*
 * Draws bars as fully rounded gradient shapes coloured by heart-rate zone, and prints the value of
 * the last highlighted bar above it. f renders every bar of a data set and stores the chart's
 * first highlight in lastHighlight. b then uses that stored highlight to find the entry, lets h
 * place its bar, and centres the integer value above it. rightAxis picks the axis whose
 * transformer maps values to pixels in both methods.
 */
package app.chart.grid

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import app.heartrate.zone.HeartRateZones
import android.util.Log
import com.android.module.hr.R
import com.android.module.hr.db.HeartRateInfo
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.abs

class HighlightBarRenderer(
    private val context: Context,
    val rightAxis: Boolean,
    chart: BarChart?,
    animator: ChartAnimator?,
    viewPortHandler: ViewPortHandler?,
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * The inherited f is cast to BarChart; anything else there throws ClassCastException during
     * construction.
     */
    val chart: BarChart = f as BarChart

    /**
     * Path object used for drawing the bars.
     */
    private val highlightPath = Path()
    /**
     * Written by f and read by b, so it carries the highlight across draw passes.
     */
    private var lastHighlight: Highlight? = null
    /**
     * The handler's messages are handled on the main looper by ChartMessageHandler, which acts on
     * this renderer's chart.
     */
    private val handler = Handler(Looper.getMainLooper(), ChartMessageHandler(this))
    override fun b(canvas: Canvas?, highlights: Array<Highlight>?) {
        // Nothing is drawn until f has stored a highlight.
        lastHighlight?.let {
            val barData = chart.barData
            val set = barData.c(it.f)
            val entry = set.M(it.a, it.b)
            // If e rejects the entry for this set, no label is drawn.
            if (!e(entry, set)) {
                return
            }
            val y1: Float
            val y2: Float
            // A non-negative g with entry.d set takes the y span from entry.g/entry.f or from
            // range g of entry.e; otherwise the span runs from entry.a down to 0.
            if (it.g >= 0 && entry.d != null) {
                if (chart.o0) {
                    y1 = entry.g
                    y2 = -entry.f
                } else {
                    val range = entry.e[it.g]
                    y1 = range.a
                    y2 = range.b
                }
            } else {
                y1 = entry.a
                y2 = 0.0f
            }
            val trans = chart.a(if (rightAxis) YAxis.AxisDependency.RIGHT else YAxis.AxisDependency.LEFT)
            // The text position below reads g's left, right and top after this call.
            h(entry.c, y1, y2, barData.j / 2f, trans)
            e.color = set.j()
            e.textSize = set.m()
            e.typeface = set.s()
            // Alpha is forced to full opacity, whatever alpha the set's value colour carries.
            e.alpha = 0xff
            e.textAlign = Paint.Align.CENTER

            // The value is truncated toward zero, so 72.9 prints "72". It is centred horizontally
            // over g, space_xxs above its top.
            canvas?.drawText(
                /* text = */ "${entry.a.toInt()}",
                /* x = */ (g.left + g.right) / 2,
                /* y = */ g.top - context.resources.getDimension(R.dimen.space_xxs),
                /* paint = */ e
            )
        }
    }

    /**
     * Draws one data set. Each bar gets its zone gradient and a rounded path, and the chart's
     * first highlight is copied into lastHighlight for b.
     */
    override fun f(canvas: Canvas, dataSet: IBarDataSet, index: Int) {
        // Without buffers, nothing is drawn for the set.
        if (h == null) {
            return
        }
        val trans = chart.a(if (rightAxis) YAxis.AxisDependency.RIGHT else YAxis.AxisDependency.LEFT)
        j.color = dataSet.e()
        j.strokeWidth = dataSet.i()
        e.color = dataSet.j()
        e.textSize = dataSet.m()
        e.typeface = dataSet.s()

        val buffer = h[index].apply {
            chart.l(if (rightAxis) YAxis.AxisDependency.RIGHT else YAxis.AxisDependency.LEFT)
            d = false
            e = chart.barData.j
            b(dataSet)
        }
        trans.e(buffer.b)

        // The buffer holds four floats per bar. The loop reads offsets j, j+1 and j+2 as left, top
        // and right, and j / 4 is the entry index.
        var j = 0
        while (j < buffer.b.size) {
            // A failing a.d check on the right edge skips only this bar; a failing a.e check on
            // the left edge ends the loop for all remaining bars.
            if (!a.d((buffer.b[j + 2]))) {
                j += 4
                continue
            }
            if (!a.e((buffer.b[j])))
                break
            val left: Float = buffer.b[j]
            var top: Float = buffer.b[j + 1]
            val right: Float = buffer.b[j + 2]
            // The bottom comes from a.b.bottom rather than buffer[j + 3], so every bar shares one
            // baseline.
            var bottom: Float = a.b.bottom

            val rect = RectF(left, top, right, bottom)
            // The radius is 1 plus half the width, so a 10 px wide bar gets 6 and both ends are
            // fully rounded.
            val barRadius = 1 + rect.width() / 2
            if (top != bottom) {
                val dis = abs(bottom - top) // bars shorter than their corner radius are raised so the rounding still fits
                if (dis < barRadius) {
                    // Top moves up by width minus height. A 10 px wide, 4 px tall bar rises by 6
                    // and becomes 10 px tall.
                    top -= abs(right - left) - abs(bottom - top)
                    rect.top = top
                }
            }
            val set = dataSet as BarDataSet
            val entry = set.p(j / 4)
            val entryValue = entry.a.toInt()
            // Data that is not a HeartRateInfo, or has no zone, falls back to the fixed green
            // pair.
            val hzone = (entry.b as? HeartRateInfo)?.let { HeartRateZones.findZone(it) }
            val gradientColors = hzone?.gradientColors
                ?: intArrayOf(Color.parseColor("#5CB71F"), Color.parseColor("#78E034"))
            // The gradient runs diagonally from the bar's top-left to its bottom-right corner.
            c.shader = LinearGradient(
                left, top, right, bottom,
                gradientColors,
                /* positions = */ null,
                Shader.TileMode.CLAMP
            )
            // One Path is reused and reset for every bar, so no path is allocated per bar.
            highlightPath.apply {
                reset()
                addRoundRect(
                    rect,
                    floatArrayOf(
                        barRadius.toFloat(),
                        barRadius.toFloat(),
                        barRadius.toFloat(),
                        barRadius.toFloat(),
                        barRadius.toFloat(),
                        barRadius.toFloat(),
                        barRadius.toFloat(),
                        barRadius.toFloat()
                    ),
                    if (!rightAxis) Path.Direction.CW else Path.Direction.CCW
                )
            }
            canvas.drawPath(highlightPath, c)

            // Only the first highlight is used, and lastHighlight changes only when its a value
            // differs.
            if (chart.highlighted != null && chart.highlighted.isNotEmpty()) {
                val firstHighlight = chart.highlighted[0]
                if ((lastHighlight?.a ?: -1f) != firstHighlight.a) {
                    lastHighlight = firstHighlight
                }
            }
            lastHighlight?.let {
                val pos =
                    set.f(it.a, it.b)
                val xx = (rect.left + rect.right) / 2
                val yy = rect.top - context.resources.getDimension(R.dimen.space_xxs)
                Log.e("HighlightBarRenderer", "lastHighlight:xx$xx yy$yy")
            }

            j += 4
        }
    }
}
