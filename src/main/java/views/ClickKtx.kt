package views

import android.view.View
import app.util5.ClickUtils

/** [action] gets a click unless the previous one passed less than [interval] ms ago. */
fun View.debounceClick(interval: Long, action: (View) -> Any?) =
    ClickUtils.setDebouncedClickListener(this, interval, action)

/** [action] gets every click. */
fun View.setClick(action: (View) -> Any?) = ClickUtils.setDefaultClickListener(this, action)
