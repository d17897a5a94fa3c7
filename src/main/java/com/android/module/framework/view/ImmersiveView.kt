/*
 * A view whose measured height is the status bar height. The height is read once from the system
 * "status_bar_height" dimension and cached in a companion field, so all instances share it. If the
 * lookup fails or returns zero or less, 25dp is used instead.
 */
package com.android.module.framework.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import util.DpUtils

class ImmersiveView(context: Context, attrs: AttributeSet?): View(context, attrs) {

    private val statusBarHeight: Int
        get() {
            // -1 means the height has not been looked up yet. After the first call the cache holds
            // a positive value.
            if (cachedStatusBarHeight != -1) return cachedStatusBarHeight
            try {
                // If the identifier is not found, getIdentifier returns 0. getDimensionPixelSize
                // then throws, and the empty catch leaves the fallback to handle it.
                val resourceId = context.resources.getDimensionPixelSize(
                    Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"))
                cachedStatusBarHeight = resourceId
            } catch (e: Throwable) {
            }
            if (cachedStatusBarHeight <= 0) {
                cachedStatusBarHeight = DpUtils.dp2px(context, 25f)
            }
            return cachedStatusBarHeight
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = widthMeasureSpec
        // heightMeasureSpec is ignored.
        val height = statusBarHeight
        setMeasuredDimension(width, height)
    }

    companion object {
        private var cachedStatusBarHeight = -1
    }

}
