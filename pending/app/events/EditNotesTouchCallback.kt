/*
 * Lets the user reorder notes by long-pressing a row and dragging it in any direction, while
 * swiping is not allowed. The callback swaps entries in the adapter's data list step by step as
 * the dragged row passes its neighbours. On drag start it enlarges the row and fades it slightly,
 * and on release clearView undoes that. The adapter and RecyclerView are both reached through the
 * CrashMarker passed in, which must hold an EditAddNotesAdapter and a RecyclerView or the casts
 * throw.
 */
package app.events

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import app.notes.CrashMarker
import app.notes.RunnableTask
import com.android.module.framework.ui.tag.EditAddNotesAdapter
import java.util.Collections

class EditNotesTouchCallback(val adapter: CrashMarker) : ItemTouchHelper.Callback() {

    /**
     * Runs once the drag ends; posting the task queues it on the RecyclerView's handler so it runs
     * after this callback returns rather than in the middle of it. The view resets undo the
     * changes made in onSelectedChanged.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (adapter.directory as RecyclerView).post(RunnableTask(adapter.markerName as EditAddNotesAdapter, 0))
        viewHolder.itemView.alpha = 1.0f
        viewHolder.itemView.scaleX = 1.0f
        viewHolder.itemView.scaleY = 1.0f
    }

    /**
     * Drag flags cover all four directions; swipe flags are 0, so rows can be moved but not swiped
     * away.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            0
        )
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades the row as it moves sideways, for example a 400 px wide row at dX = -100 gets
            // alpha 1 - 100/400 = 0.75.
            val alpha = 1.0f - Math.abs(dX) / viewHolder.itemView.width
            viewHolder.itemView.alpha = alpha
            viewHolder.itemView.translationX = dX
            viewHolder.itemView.scaleX = 1.5f
            viewHolder.itemView.scaleY = 1.5f
        } else {
            Logger.debug("handleitemmove")
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning false leaves the dragged row where it is, so rows only trade places with rows
        // of the same view type.
        if (viewHolder.itemViewType != target.itemViewType) {
            return false
        }

        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition

        val adapter = adapter.markerName as EditAddNotesAdapter
        val dataList = adapter.dataList

        // Adjacent swaps shift each item between the two positions by one, for example from 2 to 5
        // swaps (2,3), (3,4), (4,5), so the item ends at 5 and the old 3..5 move up to 2..4.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(dataList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(dataList, i, i - 1)
            }
        }
        // Notifying after the list change keeps the adapter's positions in step with dataList.
        adapter.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Only the drag state is styled here; the slight fade and 5% enlargement mark the lifted
        // row until clearView resets them.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.itemView?.alpha = 0.9f
            viewHolder?.itemView?.scaleX = 1.05f
            viewHolder?.itemView?.scaleY = 1.05f
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
