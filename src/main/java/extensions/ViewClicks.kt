package extensions

import android.view.View
import app.util5.ClickUtils

/** Runs [action] on a click unless the previous handled click came less than [interval] ms before. */
fun View.onDebounceClick(interval: Long, action: (View) -> Unit) =
    ClickUtils.setDebouncedClickListener(this, interval, action)
