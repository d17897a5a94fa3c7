/*
 * Drives swipe-to-delete on reminder rows in a SlideRecyclerView. The slide range is the adapter's
 * delete width, and only a slide beyond a third of it opens or closes a row. When adapter.isRtl is
 * false, a positive offset opens the row by shifting its content left by the delete width. When it
 * is true, a negative offset opens the row by shifting it right, and the opposite sign resets the
 * row. adapter.swipedContainer records the row last opened, and a non-null tag on its content
 * marks it as open.
 */
package app.reminder

import android.view.View
import android.view.ViewGroup
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.ReminderActivity
import com.android.module.framework.view.SlideRecyclerView

class ReminderSlideListener(val listener: ReminderActivity) : SlideRecyclerView.OnSlideListener {
    override fun getSlideRange(slideView: ViewGroup): Int {
        val adapter = listener.adapter
        return adapter.getDeleteWidth().toInt()
    }

    override fun onSlide(view: ViewGroup, float: Float) {
        val adapter = listener.adapter
        val deleteWidth = adapter.getDeleteWidth()
        // Example: a delete width of 180 gives a threshold of 60, so slides of 60 or less in
        // either direction change nothing.
        val slideThreshold = deleteWidth / 3
        if (Math.abs(float) > slideThreshold) {
            val isFullWidth = adapter.isRtl
            if (isFullWidth) {
                if (float > 0f) {
                    adapter.resetSwipe(view)
                } else {
                    val contentRow = view.findViewById<View>(R.id.cl_item_content)
                    val swipedContainer = adapter.swipedContainer
                    // Another row recorded as swiped is reset before this one opens.
                    if (swipedContainer != null && swipedContainer !== view) {
                        adapter.resetSwipe(swipedContainer)
                    }
                    // A content row that already has a tag was opened before, so repeated slide
                    // events don't show the button or shift it again.
                    if (contentRow != null && contentRow.tag == null) {
                        val deleteBtn = view.findViewById<View>(R.id.tv_delete_item)
                        deleteBtn?.visibility = View.VISIBLE
                        contentRow.translationX = adapter.getDeleteWidth().toFloat()
                        // The timestamp only needs to be non-null to mark the row as opened.
                        contentRow.tag = System.currentTimeMillis()
                        adapter.swipedContainer = view
                    }
                }
            } else {
                if (float > 0f) {
                    val contentRow = view.findViewById<View>(R.id.cl_item_content)
                    val swipedContainer = adapter.swipedContainer
                    // Same as the RTL branch: any other recorded row is reset first.
                    if (swipedContainer != null && swipedContainer !== view) {
                        adapter.resetSwipe(swipedContainer)
                    }
                    if (contentRow != null && contentRow.tag == null) {
                        val deleteBtn = view.findViewById<View>(R.id.tv_delete_item)
                        deleteBtn?.visibility = View.VISIBLE
                        // The negative translation moves the content left, uncovering the delete
                        // button on the right.
                        contentRow.translationX = -adapter.getDeleteWidth().toFloat()
                        contentRow.tag = System.currentTimeMillis()
                        adapter.swipedContainer = view
                    }
                } else {
                    adapter.resetSwipe(view)
                }
            }
        }
    }
}
