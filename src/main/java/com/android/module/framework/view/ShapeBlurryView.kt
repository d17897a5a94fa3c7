/*
 * Extends b_2 and, 100 ms after every onDraw, posts a call to onDrawEnd if a callback is set at
 * that moment.
 */
package com.android.module.framework.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import bh.b_2

class ShapeBlurryView(context: Context, attrs: AttributeSet?) :
    b_2(context, attrs) {

    var onDrawEnd: (() -> Unit)? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        postDelayed({
            onDrawEnd?.invoke()
        }, 100)
    }
}
