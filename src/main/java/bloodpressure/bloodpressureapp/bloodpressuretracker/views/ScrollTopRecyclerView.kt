/*
 * A RecyclerView that scrolls a given adapter position to the top edge. Items above or inside the
 * visible range are handled directly. Items further down are first scrolled into view, and then
 * aligned once scrolling goes idle, using the needScroll and lastScrollPos fields.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.views

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class ScrollTopRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    var needScroll = false
    var lastScrollPos = -1

    /**
     * For example, with rows 10–18 visible, position 14 gives realPos 4, and the list scrolls by
     * that child's top so row 14 lands at the top.
     */
    fun smoothScrollToItem(position: Int) {
        val firstView = getChildAt(0)
        val childPos = getChildLayoutPosition(firstView)

        val lastView = getChildAt(childCount - 1)
        val lastPos = getChildLayoutPosition(lastView)

        val realPos = position - childPos

        if (position < childPos) {
            smoothScrollToPosition(position)
        } else if (position <= lastPos) {
            if (realPos in 0..<childCount) {
                smoothScrollBy(0, getChildAt(realPos).top)
            }
        } else {
            // smoothScrollToPosition only brings the item into view, so the target is saved for a
            // second alignment pass when scrolling stops.
            smoothScrollToPosition(position)
            needScroll = true
            lastScrollPos = position
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // The check acts only on the idle state after a pending far scroll. Intermediate dragging
        // or settling states are ignored.
        if (!needScroll || lastScrollPos == -1 || state != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        smoothScrollToItem(lastScrollPos)
        // The flags are cleared after the retry, so each request gets at most one idle-time
        // correction.
        needScroll = false
        lastScrollPos = -1
    }
}
