package util

import android.view.View
import app.util5.ClickUtils

/** [listener] gets a click unless the previous one passed less than 600 ms ago. */
fun View.setDebouncedClickListener(listener: (View) -> Unit) {
    ClickUtils.setDebouncedClickListener(this) { listener(it) }
}
