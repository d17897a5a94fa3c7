package com.android.module.bs.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A row of tag labels, one per item of the list it is given (shown by its text). */
class TagLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    fun setTags(tags: List<*>) {
        removeAllViews()
        val padding = (6 * resources.displayMetrics.density).toInt()
        for (tag in tags) {
            addView(TextView(context).apply {
                text = tag?.toString() ?: ""
                setPadding(padding, padding / 2, padding, padding / 2)
            })
        }
    }
}
