package clicks

import android.view.View
import app.util5.ClickUtils

/** [listener] gets a click on this view unless the previous one passed less than [interval] ms ago. */
fun View.setOnDebouncedClickListener(interval: Long, listener: (View) -> Any?) =
    ClickUtils.setDebouncedClickListener(this, interval, listener)
