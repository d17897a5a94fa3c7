package app.util5

import android.view.View
import app.events.DebouncedClickListener

object ClickUtils {
    fun setDebouncedClickListener(
        view: View,
        listener: (View) -> Unit
    ) {
        val id = 1123461123
        // Stores a 600 ms value in the view's tag under this id.
        view.setTag(id, 600L)
        view.setOnClickListener(DebouncedClickListener(view, listener, 1))
    }
}
