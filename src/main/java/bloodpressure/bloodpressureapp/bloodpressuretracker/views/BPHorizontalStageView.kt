/*
 * Draws a horizontal bar of six colored stage segments and outlines the current stage. onMeasure
 * splits the width into start and end positions using fixed proportions and stores them in
 * segmentBounds. onDraw reads those bounds, colors each segment from BloodPressureLevel, and gives
 * the selected segment a white border. In right-to-left layouts the proportions, the colors and
 * the stage index are all mirrored.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.views

import strings.StringDecoder
import locale.LocaleUtils
import app.util5.BloodPressureLevel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import bloodpressure.bloodpressureapp.bloodpressuretracker.R

class BPHorizontalStageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    companion object {
        const val INITIAL_STAGE = 0
    }

    /**
     * In RTL the setter stores the mirrored index, so setting 0 stores 5 (6 - 1 - 0), which
     * matches the reversed colors in onDraw.
     */
    var stage: Int = INITIAL_STAGE
        set(value) {
            field = if (rtl) {
                stageCount - 1 - value
            } else {
                value
            }
            requestLayout()
            postInvalidate()
        }

    var rtl = LocaleUtils.isRtl(context)

    /**
     * This must agree with segmentBounds, the six fractions and the count of BloodPressureLevel
     * values, because an index from one is used in the others.
     */
    private val stageCount = 6
    /**
     * The fixed segment lengths add up to this width: 33 + 4 × 60 + 33 = 306.
     */
    private val referenceWidth = 306f
    private val segmentBounds = FloatArray(6 * 2)
    private val gapRatio = 0.009f
    private var marginSize = 10f
    var barWidth: Int = 0
    private var trackHeight = 0f
    private var segmentGap = 0f
    var currentY: Float = 0f
    private val renderPaint by lazy { Paint().apply { isAntiAlias = true } }
    private val markerPaint by lazy { Paint().apply { isAntiAlias = true } }
    private val strokeColor by lazy { ContextCompat.getColor(context, android.R.color.white) }
    private val density by lazy { context.resources.displayMetrics.density }
    private val borderWidth by lazy { 2 * context.resources.displayMetrics.density }

    init {
        StringDecoder.resolve("", "")
        marginSize = resources.getDimension(R.dimen.size_10_dp)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        barWidth = measuredWidth
        if (barWidth <= 0) {
            barWidth = width - marginSize.toInt() * 2
        }

        // Example: the five gaps take 5 × 0.009 = 0.045, leaving 0.955. An end segment gets 33 /
        // 306 × 0.955 ≈ 0.103 of barWidth and a middle one ≈ 0.187, and the six segments plus the
        // gaps fill the whole width.
        val totalFraction = 1f - 5 * gapRatio
        val fractions = floatArrayOf(
            33f / referenceWidth * totalFraction,
            60f / referenceWidth * totalFraction,
            60f / referenceWidth * totalFraction,
            60f / referenceWidth * totalFraction,
            60f / referenceWidth * totalFraction,
            33f / referenceWidth * totalFraction
        )

        if (rtl) {
            fractions.reverse()
        }

        val widths = FloatArray(BloodPressureLevel.values().size) { index ->
            fractions[index] * barWidth
        }

        trackHeight = marginSize
        segmentGap = barWidth * gapRatio

        var startX = 0f
        // Each segment's start and end go into slots 2i and 2i + 1. With a 1000 px bar, the first
        // segment runs from 0 to about 103 and the next starts after a 9 px gap.
        widths.indices.forEach { index ->
            segmentBounds[2 * index] = startX
            segmentBounds[2 * index + 1] = startX + widths[index]
            startX += widths[index] + segmentGap
        }

        setMeasuredDimension(barWidth, (3 * trackHeight + 1).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        currentY = 0.5f + density * 4 + marginSize

        // values() returns a fresh array, so reversing it for RTL leaves the enum's own order
        // unchanged.
        val segments = BloodPressureLevel.values()

        if (rtl) {
            segments.reverse()
        }

        for (i in 0 until stageCount) {
            renderPaint.style = Paint.Style.FILL
            if (i == stage) {
                // Selected stage: outer rounded bar in the stroke color, segment color inset by the border width
                renderPaint.color = strokeColor
                val bounds = RectF(
                    segmentBounds[2 * i],
                    currentY,
                    segmentBounds[2 * i + 1],
                    currentY + trackHeight
                )

                val radius = bounds.height() / 2
                canvas.drawRoundRect(bounds, radius, radius, renderPaint)

                // The color is drawn after the white bar, so it covers everything except a
                // borderWidth rim, which is 2 dp.
                renderPaint.color = context.resources.getColor(segments[i].resId(), null)

                val innerBounds = RectF(
                    segmentBounds[2 * i] + borderWidth,
                    currentY + borderWidth,
                    segmentBounds[2 * i + 1] - borderWidth,
                    currentY + trackHeight - borderWidth
                )


                canvas.drawRoundRect(
                    innerBounds, innerBounds.height() / 2, innerBounds.height() / 2, renderPaint
                )
            } else {
                renderPaint.color = context.resources.getColor(segments[i].resId(), null)

                val bounds = RectF(
                    segmentBounds[2 * i],
                    currentY,
                    segmentBounds[2 * i + 1],
                    currentY + trackHeight
                )

                val radius = bounds.height() / 2

                canvas.drawRoundRect(bounds, radius, radius, renderPaint)
            }
        }
        currentY += trackHeight
    }
}
