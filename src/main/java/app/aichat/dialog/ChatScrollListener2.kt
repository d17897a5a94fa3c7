/*
 * Dismisses the FAQ sheet when the user pulls on the list at its top and nothing moves. Dragging
 * clears userScrolled and onScrolled sets it. At idle, the check uses the first visible position
 * saved at the previous idle, which is 0 at start.
 */
package app.aichat.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ChatScrollListener2(private val dialog: AiChatFaqDialog) : RecyclerView.OnScrollListener() {

    private var userScrolled = false
    private var firstVisiblePosition = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                if (!userScrolled && firstVisiblePosition == 0) {
                    dialog.dismiss()
                }
                // Assumes the list uses a LinearLayoutManager; any other layout manager makes this
                // cast throw.
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
                userScrolled = false
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                userScrolled = false
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        userScrolled = true
    }
}
