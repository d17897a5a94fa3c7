package app.events

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on to [listener] unless the previous one passed less than the view's debounce
 * interval ago (a Long in the view's tag [INTERVAL_TAG], 600 ms when none is set). With [mode] 0
 * every click passes.
 */
class DebouncedClickListener(
    private val view: View,
    private val listener: (View) -> Any?,
    private val mode: Int,
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        val interval = view.getTag(INTERVAL_TAG) as? Long ?: DEFAULT_INTERVAL
        if (mode != 0 && lastClickTime != 0L && now - lastClickTime < interval) {
            return
        }
        lastClickTime = now
        listener(v)
    }

    companion object {
        const val INTERVAL_TAG = 1123461123
        const val DEFAULT_INTERVAL = 600L
    }
}
