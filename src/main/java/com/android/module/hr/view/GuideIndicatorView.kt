/*
 * Draws a page indicator as plain child views. initIndicatorCount rebuilds one round dot per page
 * and selects the first, and setCurrentItem recolours every dot so that only the one at position
 * gets the highlight colour.
 */
package com.android.module.hr.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** A row of dots, one per guide page; the current page's dot is highlighted. */
class GuideIndicatorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * 8 dp in pixels, used for both the dot's diameter and the gap after it; a density of 2.0
     * gives 16 px.
     */
    private val dotSize = (8 * resources.displayMetrics.density).toInt()

    fun initIndicatorCount(count: Int) {
        removeAllViews()
        repeat(count) {
            addView(View(context), LayoutParams(dotSize, dotSize).apply { marginEnd = dotSize })
        }
        setCurrentItem(0)
    }

    fun setCurrentItem(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) 0xFF5692FF.toInt() else 0xFFCFD8DC.toInt())
            }
        }
    }
}
