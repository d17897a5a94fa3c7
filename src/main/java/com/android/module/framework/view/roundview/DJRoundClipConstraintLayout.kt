/*
 * Clips a ConstraintLayout and everything it draws to a rounded rectangle whose radii come from
 * XML attributes. The constructor reads one uniform radius and four per-corner radii, updateRadii
 * packs them into an eight-value array, and onSizeChanged turns that array plus the view bounds
 * into clipPath. draw and dispatchDraw then clip the canvas to that path. With halfRoundCorner on,
 * each size change replaces the radii with half the height.
 */
package com.android.module.framework.view.roundview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.module.framework.R

/**
 * 圆形裁切布局
 */
class DJRoundClipConstraintLayout : ConstraintLayout {

    private val clipPath = Path()
    private val bounds = RectF()
    /**
     * Filled only by updateRadii and read only when clipPath is rebuilt, so changing radii alters
     * the clip only after the next onSizeChanged.
     */
    private val cornerRadii = FloatArray(8)
    var cornerRadius = 0f
        private set
    /**
     * The half-height radius is computed in onSizeChanged from the view height; the setter runs it
     * at the current size, which a layout pass alone would not when the size stays the same.
     */
    var halfRoundCorner = false
        set(value) {
            field = value
            onSizeChanged(width, height, width, height)
            requestLayout()
        }
    var topLeftRadius = 0f
        private set
    var topRightRadius = 0f
        private set
    var bottomLeftRadius = 0f
        private set
    var bottomRightRadius = 0f
        private set

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.DJRoundClipConstraintLayout).let {
                cornerRadius =
                    it.getDimension(R.styleable.DJRoundClipConstraintLayout_djrc_r, 0f)
                // Assigning here runs the setter, which calls onSizeChanged while the view is
                // still 0 by 0; the per-corner values read after it are the ones kept until the
                // first real size change.
                halfRoundCorner =
                    it.getBoolean(R.styleable.DJRoundClipConstraintLayout_explicit_half_r, false)
                topLeftRadius =
                    it.getDimension(R.styleable.DJRoundClipConstraintLayout_top_left_r, 0f)
                topRightRadius =
                    it.getDimension(R.styleable.DJRoundClipConstraintLayout_top_right_r, 0f)
                bottomLeftRadius =
                    it.getDimension(R.styleable.DJRoundClipConstraintLayout_bottom_left_r, 0f)
                bottomRightRadius =
                    it.getDimension(R.styleable.DJRoundClipConstraintLayout_bottom_right_r, 0f)
                updateRadii()
                it.recycle()
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // A ViewGroup without a background is normally drawn through dispatchDraw alone, skipping
        // draw, so the children are clipped here; with a background, draw already applies the
        // clip.
        if (background == null) {
            val save = canvas.save()
            canvas.clipPath(clipPath)
            super.dispatchDraw(canvas)
            canvas.restoreToCount(save)
        } else {
            super.dispatchDraw(canvas)
        }
    }

    override fun draw(canvas: Canvas) {
        // Clipping around super.draw covers the background and the children, and restoreToCount
        // drops the clip before anything drawn later.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }

    // 每个角占两个值(x, y)，顺序为左上、右上、右下、左下
    fun updateRadii() {
        // Any positive per-corner radius wins over cornerRadius, e.g. top_left_r 8 with djrc_r 16
        // gives radii 8, 0, 0, 0 and ignores the 16.
        if (topLeftRadius > 0 || topRightRadius > 0
            || bottomRightRadius > 0 || bottomLeftRadius > 0
        ) {
            cornerRadii[0] = topLeftRadius
            cornerRadii[1] = topLeftRadius
            cornerRadii[2] = topRightRadius
            cornerRadii[3] = topRightRadius
            cornerRadii[4] = bottomRightRadius
            cornerRadii[5] = bottomRightRadius
            cornerRadii[6] = bottomLeftRadius
            cornerRadii[7] = bottomLeftRadius
        } else {
            cornerRadii[0] = cornerRadius
            cornerRadii[1] = cornerRadius
            cornerRadii[2] = cornerRadius
            cornerRadii[3] = cornerRadius
            cornerRadii[4] = cornerRadius
            cornerRadii[5] = cornerRadius
            cornerRadii[6] = cornerRadius
            cornerRadii[7] = cornerRadius
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        halfRoundCorner.let {
            if (halfRoundCorner) {
                // For a height of 48 every corner gets radius 24, giving fully round ends whenever
                // the width is at least the height.
                cornerRadius = height / 2f
                topLeftRadius = 0f
                topRightRadius = 0f
                bottomLeftRadius = 0f
                bottomRightRadius = 0f
                updateRadii()
                clipPath.reset()
                clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW)
                postInvalidate()
            }
        }
        // Bounds come from the current size, and this is the only place clipPath is rebuilt from
        // the latest radii.
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW)
    }
}
