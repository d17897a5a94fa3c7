/*
 * Draws a horizontal bar of four rounded segments, one colour per BsStage value, and outlines the
 * segment at index stage in the marker colour. onMeasure works out each segment's pixel span and
 * the bar height. onDraw only reads those values, so a layout pass has to come before drawing; the
 * stage setter asks for one with requestLayout. In right-to-left mode the widths, the colour order
 * and stage are all reversed, so they stay aligned.
 */
package com.android.module.bs.views

import Pg.BindingFactory
import Pg.DelayProvider
import records.BsStage
import locale.LocaleUtils
import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class BsHorizontalStageView(context: Context, attr: AttributeSet?) :
    View(context, attr, 0) {

    /**
     * Used only in onMeasure, to turn the 3 dp bar height into pixels.
     */
    private val density by lazy { context.resources.displayMetrics.density }

    private val stageCount = 4
    private var measuredWidth = 0
    private var rectTop = 0f

    /**
     * 矩形显示的高度
     */
    private var rectHeight = 0f

    /**
     * 每个矩形之间的间隔
     */
    private var rectGap = 0f

    /**
     * 参考的绘制宽度，以下面的参数来计算每个矩形的比例
     */
    private val referenceWidth = 294F

    /**
     * 每个矩形的左右坐标
     */
    private val rectLeftPosition = FloatArray(stageCount * 2)

    /**
     * 间隔占比绘制宽度 0-1之间
     */
    private val gapRatio = 0.01f

    private val colorRectHeightDp by lazy { 3f }

    private val renderPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    private val markerPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    /**
     * Starts from the context's locale; setRtl can override it.
     */
    private var rtl = LocaleUtils.isRtl(context)

    private val stokeColor by lazy { BindingFactory.resolveMarkerColor(context) }

    /**
     * Inset of the inner fill from the outline on every side, in pixels.
     */
    private val borderWidth by lazy { DelayProvider.dp(context, 6f) }

    /**
     * Stored already mirrored, so onDraw can compare loop indices directly: with rtl, assigning 0
     * stores 3 and assigning 3 stores 0. The rtl value at the time of assignment decides this, and
     * a later setRtl does not remap a stored stage.
     */
    var stage = 0
        set(value) {
            field = if (rtl) stageCount - 1 - value else value
            requestLayout()
            postInvalidate()
        }

    /**
     * Only updates the flag: onMeasure and onDraw read it the next time they run, and stage uses
     * it on its next assignment.
     */
    fun setRtl(rtl: Boolean) {
        this.rtl = rtl
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Recomputed on every draw, so the increment after the loop never carries over. The bar
        // sits in the middle third of the measured height; with density 2 this is 6.5 px.
        rectTop = rectHeight
        val stages = BsStage.values()
        // Reversing the colours matches the reversed widths in onMeasure, so each stage keeps its
        // colour next to its own width.
        if (rtl) stages.reverse()
        for (i in 0 until stageCount) {
            renderPaint.style = Paint.Style.FILL
            when (i) {
                // Selected segment: a full-size pill in the marker colour, then the stage colour
                // inset by borderWidth, which leaves a ring. Radii of half the height give fully
                // rounded ends.
                stage -> {
                    // 绘制边框
                    renderPaint.color = stokeColor
                    val borderRect = RectF(
                        rectLeftPosition[i * 2],
                        rectTop,
                        rectLeftPosition[i * 2 + 1],
                        rectTop + rectHeight
                    )
                    canvas.drawRoundRect(
                        borderRect, borderRect.height() / 2, borderRect.height() / 2,
                        renderPaint
                    )
                    // 绘制边框内的填充
                    renderPaint.color = ResourcesCompat.getColor(context.resources, stages[i].colorRes(), null)
                    val rectSmall = RectF(
                        rectLeftPosition[i * 2] + borderWidth,
                        rectTop + borderWidth,
                        rectLeftPosition[i * 2 + 1] - borderWidth,
                        rectTop + rectHeight - borderWidth
                    )
                    canvas.drawRoundRect(
                        rectSmall,
                        rectSmall.height() / 2,
                        rectSmall.height() / 2,
                        renderPaint
                    )
                }

                else -> {
                    // Unselected segment: a single pill in its stage colour.
                    renderPaint.color = ResourcesCompat.getColor(context.resources, stages[i].colorRes(), null)
                    val rect = RectF(
                        rectLeftPosition[i * 2],
                        rectTop,
                        rectLeftPosition[i * 2 + 1],
                        rectTop + rectHeight
                    )
                    canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, renderPaint)
                }
            }
        }
        rectTop += rectHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredWidth = getMeasuredWidth()
        // If measurement gives zero or less, fall back to the current width minus 6 px (3 dp
        // truncated to 3, times two).
        if (measuredWidth <= 0) {
            measuredWidth = this.width - colorRectHeightDp.toInt() * 2
        }
        // The reference widths 49, 98, 98 and 49 add up to 294, so the four fractions total 0.97
        // and three gaps of 0.01 fill the rest. At 300 px this gives segments of 48.5, 97, 97 and
        // 48.5 with 3 px gaps.
        val widths = floatArrayOf(
            49f / referenceWidth * (1 - gapRatio * 3),
            98f / referenceWidth * (1 - gapRatio * 3),
            98f / referenceWidth * (1 - gapRatio * 3),
            49f / referenceWidth * (1 - gapRatio * 3)
        )
        // These widths are symmetric, so reversing them leaves the values unchanged.
        if (rtl) widths.reverse()
        // Assumes BsStage has exactly four values, matching the length of widths and the four
        // left/right pairs in rectLeftPosition.
        val renderWidth = FloatArray(BsStage.values().size)
        widths.forEachIndexed { index, width -> renderWidth[index] = width * measuredWidth }
        // 3 dp plus 0.5 px; at density 2 this is 6.5 px.
        rectHeight = colorRectHeightDp * density + 0.5f
        rectGap = measuredWidth * gapRatio
        var offset = 0f
        for (i in 0 until BsStage.values().size) {
            // Segment i's left edge goes at index i*2 and its right edge at i*2+1. At 300 px the
            // spans are 0–48.5, 51.5–148.5, 151.5–248.5 and 251.5–300.
            rectLeftPosition[i * 2] = offset
            rectLeftPosition[i * 2 + 1] = renderWidth[i] + offset
            offset += renderWidth[i] + rectGap
        }
        // The height ignores heightMeasureSpec: three bar heights plus 1 px, so at density 2, 19.5
        // truncates to 19 and the height is 20.
        setMeasuredDimension(measuredWidth, (rectHeight * 3).toInt() + 1)
    }
}
