/*
 * Scrolls a RecyclerView so that a target item ends up at the top. A target above the first
 * visible item uses smoothScrollToPosition. A visible target is scrolled by its child's top
 * offset. A target below the last visible item is first brought into view, then positioned again
 * from onScrollStateChanged once scrolling goes idle, with needScroll and lastScrollPos holding
 * the pending target.
 */
package com.android.module.framework.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class ScrollTopRecyclerView(
    context: Context,
    attrs: AttributeSet?,
) : RecyclerView(context, attrs, 0) {

    // 目标item是否在最后可见item之下
    var needScroll: Boolean = false
    /**
     * -1 means no target is waiting for the second scroll.
     */
    var lastScrollPos: Int = -1


    /**
     * 滑动到置顶
     */
    fun scrollToItem(position: Int) {
        val firstPos = getChildLayoutPosition(getChildAt(0))
        val lastPos = getChildLayoutPosition(getChildAt(childCount - 1))
        if (position < firstPos) { // 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            smoothScrollToPosition(position)
        } else if (position <= lastPos) { // 跳转位置在第一个可见项之后，且在最后一个可见项之前
            // smoothScrollBy来滑动到指定item，否则不是置顶
            val movePos = position - firstPos
            // The child index is the offset from the first visible position; for example, firstPos
            // 10 and position 13 give child 3, and its top is the distance to scroll.
            if (movePos in 0 until childCount) {
                val top: Int = getChildAt(movePos).top
                smoothScrollBy(0, top)
            }
        } else {  // 如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过滑动监听来做第二次滚动，使用标记needScroll，来记录是否执行
            smoothScrollToPosition(position)
            needScroll = true
            lastScrollPos = position
        }
    }

    /**
     * 滚动事件
     * @param state
     */
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Runs only once the first smooth scroll has stopped, so the target is laid out and its
        // child top can be read.
        if (needScroll && lastScrollPos != -1 && state == SCROLL_STATE_IDLE) {
            // 进行第二次定位，scrollToItem内部会判断，
            // 并可以处理当目标项在当前可见项之后时，滑动到最后可见项
            scrollToItem(lastScrollPos)
            // The reset comes after the call, so it also clears any pending state that the second
            // scrollToItem sets.
            needScroll = false // 重置
            lastScrollPos = -1
        }
    }
}
