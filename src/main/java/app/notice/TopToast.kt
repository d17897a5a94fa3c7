package app.notice

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A short message with an icon shown over the top of a screen's view, removed again after a
 * while (longer when longDuration is set).
 */
object TopToast {

    fun show(activity: Activity, parent: ViewGroup, message: String, iconRes: Int, longDuration: Boolean) {
        val density = activity.resources.displayMetrics.density
        val padding = (12 * density).toInt()
        val view = TextView(activity).apply {
            text = message
            setTextColor(Color.WHITE)
            setBackgroundColor(0xE0333333.toInt())
            setPadding(padding, padding, padding, padding)
            compoundDrawablePadding = padding
            gravity = Gravity.CENTER_VERTICAL
            setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        }
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        parent.addView(view, params)
        view.postDelayed({ parent.removeView(view) }, if (longDuration) 3500L else 2000L)
    }

    /** Shown over the activity's whole window. */
    fun show(activity: Activity, message: String, iconRes: Int) {
        show(activity, activity.window.decorView as ViewGroup, message, iconRes, false)
    }
}
