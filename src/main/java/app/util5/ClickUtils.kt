/*
 * Attaches a DebouncedClickListener to a view, passing the view, the callback and a mode flag: 1
 * for the filtered setters and 0 for every click. The filtered setters store their interval as a
 * tag on the view before they attach the listener.
 */
package app.util5

import android.view.View
import app.events.DebouncedClickListener

object ClickUtils {
    fun setDebouncedClickListener(
        view: View,
        listener: (View) -> Any?
    ) {
        // With no interval given, a fixed 600 ms is stored under this literal key.
        val id = 1123461123
        view.setTag(id, 600L)
        view.setOnClickListener(DebouncedClickListener(view, listener, 1))
    }

    /** [listener] gets a click unless the previous one passed less than [interval] ms ago. */
    fun setDebouncedClickListener(view: View, interval: Long, listener: (View) -> Any?) {
        view.setTag(DebouncedClickListener.INTERVAL_TAG, interval)
        view.setOnClickListener(DebouncedClickListener(view, listener, 1))
    }

    /**
     * Throttling here is the same as debouncing, because this setter only delegates.
     */
    fun setThrottledClickListener(view: View, interval: Long, listener: (View) -> Any?) =
        setDebouncedClickListener(view, interval, listener)

    /** [listener] gets every click. */
    fun setDefaultClickListener(view: View, listener: (View) -> Any?) {
        // Uses mode 0 and sets no interval tag, which is the only difference from the debounced
        // setters.
        view.setOnClickListener(DebouncedClickListener(view, listener, 0))
    }
}
