package viewext

import android.view.View
import app.util5.ClickUtils

/** [listener] gets a click unless the previous one passed less than [interval] ms ago. */
fun View.setOnDebounceClickListener(interval: Int, listener: (View) -> Unit) {
    ClickUtils.setDebouncedClickListener(this, interval.toLong(), listener)
}
