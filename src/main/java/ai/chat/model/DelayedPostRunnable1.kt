package ai.chat.model

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Second step of [DelayedPostRunnable]: scrolls the list so that the item's view is shown whole,
 * by the height that it still lies below the list's bottom (plus [extra] pixels). Nothing is done
 * once the view model is cleared.
 */
class DelayedPostRunnable1(
    private val viewModel: HighlightTimerViewModel,
    private val itemView: View,
    private val recyclerView: RecyclerView,
    private val extra: Int
) : Runnable {
    override fun run() {
        if (viewModel.cleared) {
            return
        }
        val itemLocation = IntArray(2)
        itemView.getLocationOnScreen(itemLocation)
        val listLocation = IntArray(2)
        recyclerView.getLocationOnScreen(listLocation)
        val hidden = itemLocation[1] + itemView.height - (listLocation[1] + recyclerView.height) + extra
        if (hidden > 0) {
            recyclerView.smoothScrollBy(0, hidden)
        }
    }
}
