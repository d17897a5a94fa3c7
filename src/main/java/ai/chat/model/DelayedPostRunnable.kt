/*
 * Runnable that finds the laid-out holder at lastPosition and posts a DelayedPostRunnable1 on its
 * itemContainer view after the view model's shortDelay.
 */
package ai.chat.model

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.module.aidoctor.R
import com.chad.library.adapter.base.BaseViewHolder

class DelayedPostRunnable(
    private val viewModel: HighlightTimerViewModel,
    private val recyclerView: RecyclerView, private val lastPosition: Int
) : Runnable {
    override fun run() {
        // Stops once the HighlightTimerViewModel is cleared, so nothing is posted for a finished
        // screen.
        if (viewModel.cleared) {
            return
        }
        val lastVisible =
            recyclerView.findViewHolderForAdapterPosition(
                lastPosition
            )
        // The holder is null when that position is not laid out; then nothing is posted.
        if (lastVisible is BaseViewHolder) {
            val lastItemVisibleView =
                lastVisible.getView<View>(R.id.itemContainer)
            if (!viewModel.cleared) {
                lastItemVisibleView.postDelayed(
                    DelayedPostRunnable1(viewModel, lastItemVisibleView, recyclerView, 0),
                    viewModel.shortDelay
                )
            }
        }
    }
}
