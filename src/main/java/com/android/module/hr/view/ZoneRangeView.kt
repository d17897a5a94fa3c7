/*
 * submitData stores a bpm and a zone list and asks for a redraw. onDraw then maps the zones and
 * the bpm onto one linear scale across the view's width: the segments sit along the bottom edge
 * and the indicator sits just above them. The public properties are read on every draw, so
 * changing them takes effect at the next redraw.
 */
package com.android.module.hr.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.alarm.BpmIntervalInfo

/**
 * The heart-rate zones of a result as one bar, each zone a segment in its colour sized by its bpm
 * range, with an indicator (the [indicatorRes] drawable, or [indicatorBitmap]) above the measured
 * bpm.
 */
class ZoneRangeView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var indicatorRes: Int = 0
    var indicatorSize: Float = 0f
    var indicatorBitmap: Bitmap? = null
    /** Whether the indicator appears after a short delay rather than at once. */
    var animateDelay: Boolean = false

    private var barHeight = 0f
    private var bpm = 0
    private var zones: List<BpmIntervalInfo> = emptyList()
    private var showIndicator = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    /** The bar's thickness in px. */
    fun setWidthIndicator(width: Float) {
        barHeight = width
        invalidate()
    }

    fun submitData(bpm: Int, zones: List<BpmIntervalInfo>) {
        this.bpm = bpm
        this.zones = zones
        // With animateDelay, each submit hides the indicator for 300 ms and then shows it through
        // a posted redraw. The bar itself is drawn at once.
        if (animateDelay) {
            showIndicator = false
            postDelayed({ showIndicator = true; invalidate() }, 300L)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (zones.isEmpty()) return
        // The scale runs from the first zone's minValue to the last zone's maxValue, so the zones
        // must come in ascending order. span is at least 1, so equal ends never divide by zero.
        // For example, zones 40..60 and 60..100 give min 40 and span 60, and on a 300 px width the
        // second segment runs from 100 px to 300 px.
        val min = zones.first().minValue
        val max = zones.last().maxValue
        val span = (max - min).coerceAtLeast(1).toFloat()
        // Without setWidthIndicator the bar is a quarter of the view's height, drawn flush with
        // the bottom.
        val thickness = if (barHeight > 0) barHeight else height / 4f
        val top = height - thickness
        for (zone in zones) {
            paint.color = zone.color
            rect.set(
                (zone.minValue - min) / span * width, top,
                (zone.maxValue - min) / span * width, height.toFloat()
            )
            canvas.drawRect(rect, paint)
        }
        if (!showIndicator) return
        // The bpm is clamped to the scale, so a reading outside it sits at one end. With min 40,
        // max 100 and width 300, bpm 70 gives x 150 and bpm 120 gives x 300.
        val x = ((bpm.coerceIn(min, max) - min) / span * width)
        val size = if (indicatorSize > 0) indicatorSize else thickness
        val bitmap = indicatorBitmap
        val drawable = if (indicatorRes != 0) ContextCompat.getDrawable(context, indicatorRes) else null
        // A bitmap wins over the drawable resource, and the drawable wins over the fallback
        // circle. The circle takes the colour of the first zone that contains the bpm, so a shared
        // boundary picks the lower zone; if no zone contains it, the last zone's colour is used.
        when {
            bitmap != null -> canvas.drawBitmap(bitmap, x - bitmap.width / 2f, top - bitmap.height, null)
            drawable != null -> {
                drawable.setBounds((x - size / 2).toInt(), (top - size).toInt(), (x + size / 2).toInt(), top.toInt())
                drawable.draw(canvas)
            }
            else -> {
                paint.color = zones.firstOrNull { bpm in it.minValue..it.maxValue }?.color ?: zones.last().color
                canvas.drawCircle(x, top - size / 2, size / 2, paint)
            }
        }
    }
}
