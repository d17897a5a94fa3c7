/*
 * Base dialog pinned to the bottom of the screen that closes when its window moves down or the
 * user touches outside it. When the window gains focus it waits 100 ms, stores the decor view's
 * screen position in locationOnScreen and listens for layout changes. Each change compares the new
 * top with the stored top. Both dismiss and focus loss hide the keyboard through the input of
 * NameInputDialog's binding, and touches beyond the decor bounds plus slop go to onOutsideTouch.
 */
package app.dialog2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

abstract class KeyboardAwareDialog : Dialog, OnLayoutChangeListener {
    /**
     * With the default 0, any downward move of even one pixel dismisses the dialog.
     */
    var scrollThreshold = 0
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * Index 1 is the y position; onLayoutChange reads it before refilling the array, so the array
     * carries the previous top from one call to the next.
     */
    val locationOnScreen = IntArray(2)

    constructor(context: Activity) : super(context, R.style.transparent_dialog)


    protected abstract fun onOutsideTouch()

    override fun dismiss() {
        inputMethodManager.hideSoftInputFromWindow((this as NameInputDialog).binding.input.windowToken, 0)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        // Outside taps are handled in onTouchEvent instead, which calls onOutsideTouch.
        setCanceledOnTouchOutside(false)
        window?.apply {
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
            setWindowAnimations(R.style.controller_dialog_animation)
        }
    }

    // Dismisses without hiding the keyboard once the window has moved down by more than the threshold
    final override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val lastTop = locationOnScreen[1]
        v.getLocationOnScreen(locationOnScreen)
        val newTop = locationOnScreen[1]
        // With a threshold of 0, a top moving from 1200 to 1500 gives 300 > 0 and dismisses, while
        // a move up from 1500 to 1200 never does.
        if (lastTop < newTop && newTop - lastTop > scrollThreshold) {
            super.dismiss()
        }
    }

    final override fun onTouchEvent(event: MotionEvent): Boolean {
        val slop: Int = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = window?.decorView
        val x = event.x.toInt()
        val y = event.y.toInt()
        if (decorView != null) {
            // Coordinates are relative to the window, so with a slop of 8 a touch at x = -10
            // counts as outside; the event is still passed to Dialog afterwards.
            if (x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop) {
                onOutsideTouch()
            }
        } else {
            // With no decor view, every touch counts as outside.
            onOutsideTouch()
        }

        return super.onTouchEvent(event)
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Removing the listener first means a focus loss stops position checks and each later
        // focus gain starts them afresh.
        window?.decorView?.removeOnLayoutChangeListener(this)

        val decorView = window?.decorView
        if (hasFocus && decorView != null) {
            // Starts watching the window position once the layout has settled
            decorView.postDelayed({
                decorView.getLocationOnScreen(locationOnScreen)
                decorView.addOnLayoutChangeListener(this)
            }, 100)

        } else {
            inputMethodManager.hideSoftInputFromWindow((this as NameInputDialog).binding.input.windowToken, 0)
        }
    }
}
