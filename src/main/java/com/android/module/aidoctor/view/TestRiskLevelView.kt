package com.android.module.aidoctor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.chat.model.RiskLevel
import com.android.module.aidoctor.R

/**
 * The risk meter of a health test result: one segment per level, in the level's colour, each with
 * its label; the selected level's segment is drawn full and marked. Drawn from the end in RTL.
 */
class TestRiskLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    class Level(val level: RiskLevel, val labelRes: Int)

    val levels: List<Level> = listOf(
        Level(RiskLevel.LOW, R.string.risk_low),
        Level(RiskLevel.MEDIUM, R.string.risk_moderate),
        Level(RiskLevel.HIGH, R.string.risk_high)
    )

    /** The label shown under each segment, by position in [levels]. */
    val levelLabels: Array<String> = Array(levels.size) { "" }

    var isRtl = false
        set(value) {
            field = value
            invalidate()
        }

    private var selected: RiskLevel? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 12f * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    fun setSelectedLevel(level: RiskLevel) {
        selected = level
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = levels.size
        val segment = width.toFloat() / count
        val barHeight = height * 0.4f
        for ((i, item) in levels.withIndex()) {
            val slot = if (isRtl) count - 1 - i else i
            val left = slot * segment
            paint.color = ContextCompat.getColor(context, item.level.colorRes)
            paint.alpha = if (item.level == selected) 255 else 90
            canvas.drawRect(left + 2f, 0f, left + segment - 2f, barHeight, paint)
            canvas.drawText(levelLabels[i], left + segment / 2, height - textPaint.descent(), textPaint)
        }
    }
}
