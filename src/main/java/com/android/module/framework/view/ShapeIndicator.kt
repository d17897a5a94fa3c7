/*
 * Lays out a horizontal, centred row of indicator images and marks the current item by disabling
 * its ImageView and enabling the one marked before. The margin and drawable resource are only
 * stored by their setters.
 */
package com.android.module.framework.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.android.module.framework.R

class ShapeIndicator(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    private val indicators: MutableList<ImageView> = arrayListOf()
    private var itemCount: Int = 0
    private var currentItem: Int = 0

    private var indicatorMargin = 0
    private var indicatorRes = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setIndicatorMargin(context.resources.getDimensionPixelSize(R.dimen.fixed_3))
        setIndicatorRes(R.drawable.config_shape_indicator)
    }

    fun setCurrentItem(current: Int) {
        // Positions outside 0 until itemCount are ignored; for example, with itemCount 5, a call
        // with 5 returns without change.
        if (current < 0 || current > itemCount - 1) {
            return
        }
        // The order matters when current equals currentItem: the view is enabled and then disabled
        // again, so it ends up disabled.
        indicators[currentItem].isEnabled = true
        indicators[current].isEnabled = false
        currentItem = current
    }

    fun setIndicatorMargin(margin: Int) {
        // Only stores the value; no existing child view is updated here.
        indicatorMargin = margin
    }

    fun setIndicatorRes(indicatorRes: Int) {
        this.indicatorRes = indicatorRes
    }

}
