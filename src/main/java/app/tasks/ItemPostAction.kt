package app.tasks

import android.view.Gravity
import android.widget.TextView
import com.android.module.aidoctor.adapter.AIChatAdapter

/**
 * Runs after a chat row's text view is laid out. Kind 1 (a sent message): a text that wraps over
 * several lines is aligned to the start, a one-line text to the end of its bubble.
 */
class ItemPostAction(
    private val kind: Int,
    private val view: TextView,
    private val adapter: AIChatAdapter
) : Runnable {
    override fun run() {
        if (kind == 1) {
            view.gravity = Gravity.CENTER_VERTICAL or if (view.lineCount > 1) Gravity.START else Gravity.END
        }
    }
}
