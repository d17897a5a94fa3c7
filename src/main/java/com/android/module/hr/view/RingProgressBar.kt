/*
 * Draws a circular progress ring: a full background circle, a filled dot at the top and, for
 * progress above 1, a clockwise arc from 12 o'clock sweeping progress / max of 360 degrees.
 * onSizeChanged sizes the arc rectangle from the view width, onDraw reuses one Paint by switching
 * its settings between shapes, and setting progress triggers postInvalidate.
 */
package com.android.module.hr.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import app.measure.GuideStyleables

class RingProgressBar(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {
    
    @ColorInt
    private val ringColor: Int
    
    @ColorInt
    private val progressColor: Int
    private val strokeWidth: Float
    var radius = 0
    var rectF = RectF()
    /**
     * Negative values throw, and values above max are clamped to it. The accessors are
     * synchronized, and postInvalidate lets progress be set from a thread other than the UI
     * thread.
     */
    var progress = 0
        @Synchronized get
        @Synchronized set(value) {
            if (value < 0) {
                throw IllegalArgumentException("progress not less than 0")
            }
            var progress1 = value
            if (progress1 > max) {
                progress1 = max
            }
            if (progress1 <= max) {
                field = progress1
                postInvalidate()
            }
        }
    // 通过 max 设置时按 20 倍存储
    private var maxValue = 100
    /**
     * Reading max returns the stored, multiplied value. Setting max = 5 makes max read 100, and
     * any progress above 100 is cut to 100 through the progress setter.
     */
    var max: Int
        @Synchronized get() = maxValue
        @Synchronized set(value) {
            if (value < 0) {
                throw IllegalArgumentException("max not less than 0")
            }
            maxValue = value * 20
            if (progress > maxValue) {
                progress = maxValue
            }
        }
    
    private val paint = Paint()
    
    init {
        // Attribute index 0 is the stored max; 1 is the progress color, red if unset; 2 is the
        // ring color, transparent if unset; 3 is the stroke width, 5 px if unset.
        val array = context.obtainStyledAttributes(attrs, GuideStyleables.ATTRS_SECOND)
        ringColor = array.getColor(2, Color.TRANSPARENT)
        progressColor = array.getColor(1, Color.RED)
        strokeWidth = array.getDimension(3, 5f)
        // 属性值直接写入，不做 20 倍换算
        maxValue = array.getInteger(0, 100)
        array.recycle()
    }
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val center = (width / 2).toFloat()
        val ringStrokeWidth = strokeWidth / 2
        paint.apply {
            color = ringColor
            style = Paint.Style.STROKE
            strokeWidth = this@RingProgressBar.strokeWidth
            isAntiAlias = true
        }
        // The ring is centered at (width/2, width/2), so only the width sizes it. Its radius is
        // reduced by half the stroke so the stroke stays inside the view.
        canvas.drawCircle(center, center, (center - ringStrokeWidth).toInt().toFloat(), paint)
        paint.apply {
            color = progressColor
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 0f
            style = Paint.Style.FILL
        }
        // A filled dot whose radius is half the stroke marks the arc start at the top, and it is
        // drawn even at progress 0.
        canvas.drawCircle(center, center - radius, ringStrokeWidth, paint)
        if (progress > 1) {
            paint.apply {
                strokeWidth = this@RingProgressBar.strokeWidth
                style = Paint.Style.STROKE
            }
            // The sweep uses integer math: progress 25 with max 100 gives 25 * 360 / 100 = 90
            // degrees. Because progress is clamped to max, a max of 0 keeps progress at 0 and this
            // division is never reached.
            canvas.drawArc(rectF, -90f, (progress * 360 / max).toFloat(), false, paint)
        }
    }
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val top = width / 2
        // Example: width 100 and stroke 10 give radius 45 and rectF from 5 to 95, so the arc runs
        // along the middle of the ring's stroke.
        radius = (top - strokeWidth / 2).toInt()
        rectF = RectF(
            (top - radius).toFloat(),
            (top - radius).toFloat(),
            (top + radius).toFloat(),
            (top + radius).toFloat(),
        )
    }
}
