package app.measure

import android.view.View
import app.util5.ClickUtils
import app.util5.TextUtils2

/** [action] runs on a click unless the previous one passed less than [interval] ms ago. */
internal fun View.setDebounceClick(interval: Long, action: () -> Unit) {
    ClickUtils.setDebouncedClickListener(this, interval) { action() }
}

/** This text with its HTML markup applied. */
internal fun String.htmlString(): CharSequence = TextUtils2.parse(this)
