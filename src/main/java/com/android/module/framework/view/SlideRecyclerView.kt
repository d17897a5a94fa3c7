/*
 * Detects horizontal drags on a row and passes them to an OnSlideListener. On ACTION_DOWN,
 * onInterceptTouchEvent finds the row under the finger, keeps its ViewGroup and asks the listener
 * for its slide range. On ACTION_MOVE it takes over the gesture once horizontal speed or distance
 * passes a threshold, setting slide. onTouchEvent then reports the offset from the down point to
 * onSlide while the range is positive, and ACTION_UP clears the state. One VelocityTracker is
 * created lazily through currentVelocity and recycled on up.
 */
package com.android.module.framework.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SlideRecyclerView(
        context: Context, attrs: AttributeSet?,
) : RecyclerView(context, attrs, 0) {
    /**
     * Scaled touch slop in pixels, the smallest horizontal distance treated as a drag.
     */
    private val touchSlop: Int

    private var velocityTracker: VelocityTracker? = null

    private var slidingGroup: ViewGroup? = null
    /**
     * Adapter position of the touched row; NO_POSITION means no row was hit.
     */
    private var slidingPosition = 0
    private var downX = 0f
    private var slideRange = 0
    var slide = false

    /**
     * Pixels per second, because velocity is computed with a 1000 ms unit.
     */
    private val minVelocity = 600

    /**
     * One Rect reused for hit tests on every down event.
     */
    private val mTouchFrame: Rect by lazy { Rect() }

    var onSlideListener: OnSlideListener? = null

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    /**
     * Creates a tracker on first use and again after each recycle on up; both touch handlers feed
     * it.
     */
    private val currentVelocity: VelocityTracker
        get() {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain()
            }
            return velocityTracker!!
        }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        if (e == null) {
            return super.onInterceptTouchEvent(null)
        }
        currentVelocity.addMovement(e)

        val x = e.x
        val y = e.y

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x

                var pos = -1
                // The layout manager is cast to LinearLayoutManager, so the first visible position
                // plus the child index gives an adapter position.
                layoutManager?.let {
                    val firstVisibleItemPosition =
                            (it as LinearLayoutManager).findFirstVisibleItemPosition()
                    val hitRect = mTouchFrame
                    // Walks children from last to first and overwrites pos on each hit, so the
                    // lowest hit index wins; for example, first visible 12 and child 2 hit give
                    // 14.
                    for (i in childCount - 1 downTo 0) {
                        val child = getChildAt(i) ?: continue
                        child.getHitRect(hitRect)
                        if (hitRect.contains(x.toInt(), y.toInt())) {
                            pos = firstVisibleItemPosition + i
                        }
                    }
                }
                slidingPosition = pos

                if (slidingPosition != RecyclerView.NO_POSITION) {
                    val layoutManager = layoutManager as LinearLayoutManager
                    // Turns the position back into a child index: 14 minus 12 gives child 2.
                    val item = getChildAt(slidingPosition - layoutManager.findFirstVisibleItemPosition())
                    slidingGroup = item as ViewGroup
                    // The range is 0 when no listener is set, which makes onTouchEvent hand moves
                    // to super.
                    slideRange = onSlideListener?.getSlideRange(slidingGroup!!) ?: 0
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val velocity = currentVelocity
                velocity.computeCurrentVelocity(1000)
                val xVelocity = velocity.xVelocity
                val yVelocity = velocity.yVelocity
                // && binds tighter than ||, so it intercepts when the drag is fast and mostly
                // horizontal, such as x 800 above 600 with y 300, or when the horizontal distance
                // reaches touchSlop in either direction.
                if (Math.abs(xVelocity) > minVelocity && Math.abs(xVelocity) > Math.abs(yVelocity) || Math.abs(x - downX) >= touchSlop) {
                    slide = true
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                // Releases the tracker; the next read of currentVelocity obtains a new one.
                velocityTracker?.run {
                    clear()
                    recycle()
                }
                velocityTracker = null
            }
            else -> {}
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // Without an intercepted slide or a hit row, the event goes to normal RecyclerView
        // handling.
        if (e == null || !slide || slidingPosition == RecyclerView.NO_POSITION) {
            return super.onTouchEvent(e)
        }

        val x = e.x
        currentVelocity.addMovement(e)
        when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                if (slideRange <= 0) {
                    return super.onTouchEvent(e)
                }

                // Positive when the finger is left of the down point; for example, downX 300 and x
                // 250 give 50.
                val dx: Float = downX - x
                if (slidingGroup != null) {
                    Log.e("onTouchEvent", "dx:$dx --firstX:$downX")
                    // Reports only once the offset passes touchSlop either way.
                    if (kotlin.math.abs(dx) > touchSlop) {
                        onSlideListener?.onSlide(slidingGroup!!, dx)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // Resets the slide state so the next gesture starts clean.
                slideRange = 0
                slidingPosition = RecyclerView.NO_POSITION
                slide = false
                velocityTracker?.run {
                    clear()
                    recycle()
                }
                velocityTracker = null
            }
            else -> {}
        }
        // super still receives every event, including the up.
        return super.onTouchEvent(e)
    }

    /**
     * getSlideRange is asked once per down for the touched row; onSlide gets that row and the
     * current offset.
     */
    interface OnSlideListener {

        /**
         * 划动
         */
        fun onSlide(group: ViewGroup, dx: Float)

        /**
         * 划动范围
         */
        fun getSlideRange(group: ViewGroup): Int

    }

}
