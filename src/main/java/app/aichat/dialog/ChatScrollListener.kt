/*
 * Debounces chat scrolling and, once the list settles, reports each completed health-test card
 * that is actually on screen. Every scroll event cancels the job stored in coroutineJob and starts
 * a new one that waits 100 ms, so only the last event in a burst does the scan. The scan walks
 * visible positions, and for a completed card whose click view is visible and whose payload state
 * is 2, it records the qaId in the view model's shownIds and sends a keepasking_show event on the
 * IO dispatcher; shownIds limits that to once per qaId.
 */
package app.aichat.dialog

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.AiChatItem
import app.chat.model.HealthTestViewData
import app.chat.model.ReplyMessageItem
import com.android.module.aidoctor.R
import com.android.module.aidoctor.ui.AiChatActivity
import app.analytics2.HealthTestEventTask
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ChatScrollListener(private val activity: AiChatActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, i: Int, i1: Int) {
        super.onScrolled(recyclerView, i, i1)
        activity.let { chatActivity ->
            chatActivity.coroutineJob?.cancel()
            chatActivity.coroutineJob = chatActivity.lifecycleScope.launch {
                delay(100L)
                val layoutManager = recyclerView.layoutManager
                // The cast fails with ClassCastException if the list uses any other layout
                // manager.
                val linearLayoutManager = layoutManager as LinearLayoutManager
                var i2 = linearLayoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                if (i2 <= lastVisibleItemPosition) {
                    while (true) {
                        val data2 = chatActivity.chatAdapter.getItem(i2)
                        if (data2 is ReplyMessageItem && data2.getType() == AiChatItem.ChatItemType.CHAT_MESSAGE_HEALTH_TEST_COMPLETED) {
                            // The holder is null for positions not currently bound to a view, so
                            // such items are skipped.
                            val viewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(i2) as BaseViewHolder?
                            if (viewHolderForAdapterPosition != null) {
                                val viewById = viewHolderForAdapterPosition.getView<View>(R.id.click)
                                // Zero is View.VISIBLE, so cards whose click view is invisible or
                                // gone are skipped.
                                if (viewById.visibility == 0) {
                                    val reLoadData = data2.payload as HealthTestViewData?
                                    if (reLoadData != null) {
                                        if (reLoadData.state == 2 && !chatActivity.chatViewModel.shownIds.contains(data2.qaId)) {
                                            val value = chatActivity.testCardViewModel
                                            val inputLayout = chatActivity.binding.inputLayout
                                            var z = false
                                            val itemView = viewHolderForAdapterPosition.itemView
                                            val findViewById = itemView.findViewById<View>(R.id.cl_item_ai_chat_div)
                                            // The card counts as shown once more than half of it lies inside the input area's visible rect
                                            if (findViewById != null && findViewById.getHeight() != 0 && inputLayout.getHeight() != 0) {
                                                val rect = Rect()
                                                // Both rects are in screen coordinates, and
                                                // intersect overwrites rect with the overlap when
                                                // the two meet.
                                                findViewById.getGlobalVisibleRect(rect)
                                                val rect2 = Rect()
                                                inputLayout.getGlobalVisibleRect(rect2)
                                                if (rect.intersect(rect2)) {
                                                    // Example: a 400 px card whose overlap with the
                                                    // input area is 250 px passes, since 250 > 200; an
                                                    // overlap of exactly 200 does not.
                                                    if (rect.bottom.minus(rect.top).toFloat() > findViewById.getHeight() * 0.5f) {
                                                        z = true
                                                    }
                                                }
                                            }
                                            if (z) {
                                                // The id is added before the event is launched, so a
                                                // scroll while the event is being sent does not
                                                // report the card again.
                                                chatActivity.chatViewModel.shownIds.add(data2.qaId)
                                                val testId = reLoadData.resData.testId
                                                chatActivity.lifecycleScope.launch(Dispatchers.IO) {
                                                    HealthTestEventTask(chatActivity, "keepasking_show", testId).run()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The loop stops after the last visible position, inclusive.
                        if (i2 == lastVisibleItemPosition) {
                            return@launch
                        }
                        i2++
                    }
                }
            }
        }
    }
}
