package app.viewext

import android.view.View
import app.util5.ClickUtils

/** [action] runs on a click unless the previous one passed less than 600 ms ago. */
fun View.singleClick(action: (View) -> Unit) {
    ClickUtils.setDebouncedClickListener(this, 600L) { action(it) }
}
