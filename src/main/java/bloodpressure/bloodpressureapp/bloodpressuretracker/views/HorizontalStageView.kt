/*
 * Draws one rounded horizontal bar per blood-pressure level in level order, reversed for
 * right-to-left locales. A white outline frames the bar of the current stage, and a downward white
 * triangle marks its center. onMeasure computes the bars' left/right x-coordinates into levels,
 * with fixed width shares and equal gaps between bars. onDraw paints from those coordinates, so a
 * measure pass must run before drawing, and setting stage triggers both.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.res.ResourcesCompat

import app.util5.BloodPressureLevel

import java.util.Collections

import locale.LocaleUtils

class HorizontalStageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private val density by lazy { context.resources.displayMetrics.density }
    private val stageCount = BloodPressureLevel.entries.size
    /**
     * The array holds the left and right x for each bar, in pairs (2i, 2i+1).
     */
    private val levels = FloatArray(stageCount * 2)
    /**
     * There are five gaps between the bars, each 0.9% of the bar width.
     */
    private var gapRatio = 0.009f
    /**
     * The marker size is in dp. It sets the bar height and triangle size, and onMeasure also uses
     * it as a raw pixel margin on each side.
     */
    private var markerSize = 12f
    private val renderPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val markerPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    var isRtl = LocaleUtils.isRtl(context)
    private var w = 0
    private var h = 0f
    private var interval = 0f
    private var initialY = 0f

    /**
     * The setter stores the mirrored index in RTL, so reading stage back returns the drawing
     * index, not the value that was set.
     */
    var stage: Int = 0
        set(value) {
            val index = if (isRtl) stageCount - 1 - value else value
            field = index
            requestLayout()
            postInvalidate()
        }

    /**
     * The 0.5 offset rounds the pixel value up when it is later truncated to an int.
     */
    fun dpToPx(dp: Float): Float = density.toFloat() * dp + 0.5f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The bars start below the triangle, at markerSize + 4 dp from the top.
        initialY = dpToPx(markerSize + 4)

        val list = BloodPressureLevel.entries.toMutableList().apply {
            if (isRtl) {
                Collections.reverse(this)
            }
        }
        (0..<list.size).onEach { index ->
            renderPaint.style = Paint.Style.FILL
            renderPaint.color =
                ResourcesCompat.getColor(
                    context.getResources(),
                    list[index].getColors().first,
                    null
                )
            val rectF = RectF(
                levels[2 * index],
                initialY,
                levels[2 * index + 1],
                initialY + h
            )
            canvas.drawRoundRect(rectF, rectF.height() / 2, rectF.height() / 2, renderPaint)
        }
        initialY += h
        // centerX1 is the horizontal center of the current stage's bar and anchors the triangle.
        val centerX1 = (levels[2 * stage] + levels[2 * stage + 1]).div(2)

        renderPaint.style = Paint.Style.STROKE
        renderPaint.strokeWidth = 4f
        renderPaint.color = Color.WHITE
        // The outline uses the same rectangle as the stage's filled bar, because initialY was just
        // advanced by h.
        val rectF = RectF(
            levels[2 * stage],
            initialY - h,
            levels[2 * stage + 1],
            initialY
        )
        canvas.drawRoundRect(rectF, rectF.height() / 2, rectF.height() / 2, renderPaint)

        initialY = 0f
        markerPaint.style = Paint.Style.FILL
        markerPaint.isDither = true
        markerPaint.color = Color.WHITE
        // The triangle's apex sits at (centerX1, dimension) and its base lies at height dimension
        // / 2, spanning centerX1 ± dimension / 2, so it points down at the bar.
        val dimension = dpToPx(markerSize)
        val startX = dimension / 2
        val endX = centerX1 - dimension / 2
        val path = Path()
        path.moveTo(centerX1, dimension)
        path.lineTo(endX, startX)
        path.moveTo(centerX1, dimension)
        path.lineTo(centerX1 + dimension / 2, startX)
        path.lineTo(endX, startX)
        canvas.drawPath(path, markerPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The bar width is the measured width minus a markerSize-pixel margin on each side. It
        // falls back to the current width if that is not positive.
        w = measuredWidth - 2 * markerSize.toInt()
        if (w <= 0) {
            w = width - 2 * markerSize.toInt()
        }
        // Width shares of the six bars: the two outer ones get 11/102, the four inner ones 20/102
        val rest = 1 - 5 * gapRatio
        // For example, with w = 1000: rest = 0.955, an edge bar ≈ 103, a middle bar ≈ 187.25 and
        // the interval = 9. Then 2·103 + 4·187.25 + 5·9 ≈ 1000.
        val edge = 0.10784314f * rest
        val middle = rest * 0.19607843f
        val list = floatArrayOf(edge, middle, middle, middle, middle, edge)
        if (isRtl) {
            var last = list.size - 1
            for (i in 0..2) {
                val item = list[i]
                list[i] = list[last]
                list[last] = item
                last--
            }
        }
        // The six share values are written into an array sized by the level count.
        val valuesArrayFloat = FloatArray(BloodPressureLevel.entries.toMutableList().size)
        list.indices.onEach { kIndex ->
            valuesArrayFloat[kIndex] = w * list[kIndex]
        }
        h = dpToPx(markerSize)
        interval = gapRatio * w
        var x = markerSize
        (0..<BloodPressureLevel.entries.toMutableList().size).onEach {
            levels[2 * it] = x
            levels[2 * it + 1] = x + valuesArrayFloat[it]
            x += valuesArrayFloat[it] + interval
        }
        // The height is three bar heights plus one pixel, with room for the triangle, the gap and
        // the bar.
        setMeasuredDimension(w + 2 * markerSize.toInt(), (h * 3).toInt() + 1)
    }

}
