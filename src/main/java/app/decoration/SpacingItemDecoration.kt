package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a list's items: [spacing] between neighbours, [edgeSpacing] before the first and
 * after the last, plus [startOffset] and [endOffset] at the two ends. offsetMode 0 lays the list
 * out vertically, any other value horizontally.
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    var startOffset = 0
    var endOffset = 0
    var spacing = 0
    var edgeSpacing = 0
    var offsetMode = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val before = if (position == 0) edgeSpacing + startOffset else spacing
        val after = if (position == last) edgeSpacing + endOffset else 0
        if (offsetMode == 0) {
            outRect.set(0, before, 0, after)
        } else {
            outRect.set(before, 0, after, 0)
        }
    }
}
