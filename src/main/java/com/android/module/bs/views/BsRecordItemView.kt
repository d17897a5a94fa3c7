/*
 * A compound row view that inflates record_item into itself, binds it and sets its background
 * drawable.
 */
package com.android.module.bs.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import records.ConditionSet
import app.databinding.RecordItemBinding
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

class BsRecordItemView(context: Context, attr: AttributeSet?) :
    ConstraintLayout(context, attr) {

    private val binding: RecordItemBinding =
        RecordItemBinding.bind(View.inflate(context, R.layout.record_item, this))

    init {
        setBackgroundResource(R.drawable.record_item_bg)
    }

    /**
     * Returning true takes every touch stream for this row, so child views never get touches and
     * the row handles them itself.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    private val recordTypes = ConditionSet.values()

}
