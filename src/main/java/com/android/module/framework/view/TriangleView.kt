/*
 * Draws a filled triangle inside its bounds in the current color, pointing toward one edge chosen
 * by orientation. Color and orientation are read in init from styleable indices 0 and 1, and the
 * color setter keeps the paint in step. onDraw rebuilds the path on each frame, with the apex at
 * the midpoint of one edge and the base along the opposite edge.
 */
package com.android.module.framework.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.android.module.framework.R

class TriangleView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    private val path: Path = Path()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @ColorInt
    var color: Int = Color.BLACK
        set(value) {
            field = value
            paint.color = value
        }
    /**
     * 1 points left, 2 up, 3 right and 4 down, which is the default; any other value leaves the
     * path empty, so nothing is drawn.
     */
    var orientation: Int = 4

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TriangleView)
            // Assigned through the setter, so the paint color changes too.
            color = typedArray.getColor(0, color)
            orientation =
                typedArray.getInt(1, orientation)
            // Returns the typed array once both values are read.
            typedArray.recycle()
        }
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Cleared on each draw so the path does not build up and always matches the current size.
        path.reset()
        val width = width.toFloat()
        val height = height.toFloat()

        when (orientation) {
            // apex at the bottom edge
            4 -> {
                // For example, width 40 and height 20 give an apex at (20, 20) and a base from (0,
                // 0) to (40, 0).
                path.moveTo(width / 2, height)
                path.lineTo(0f, 0f)
                path.lineTo(width, 0f)
            }

            // apex at the right edge
            3 -> {
                path.moveTo(width, height / 2)
                path.lineTo(0f, 0f)
                path.lineTo(0f, height)
            }

            // apex at the top edge
            2 -> {
                path.moveTo(width / 2, 0f)
                path.lineTo(width, height)
                path.lineTo(0f, height)
            }

            // apex at the left edge
            1 -> {
                path.moveTo(0f, height / 2)
                path.lineTo(width, 0f)
                path.lineTo(width, height)
            }
        }
        // Closes the shape back to the apex before it is filled.
        path.close()
        canvas.drawPath(path, paint)
    }

}
