package chartkit

import android.content.Context
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Bar renderer of the BP tracker chart; mirrored follows the reading direction of the value axis.
 */
class ChartRenderer(
    val context: Context,
    val mirrored: Boolean,
    chart: BarChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
) : BarChartRenderer(chart, animator, viewPortHandler)
