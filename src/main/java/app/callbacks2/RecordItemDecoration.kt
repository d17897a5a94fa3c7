package app.callbacks2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space around each row of a record list: left, top, right and bottom, in pixels. The callers name
 * them as margins, offsets or plain sides; extra (also spacing, extraOffset, topItemCount) is added
 * below every row but the last.
 */
class RecordItemDecoration(
    var left: Int = 0,
    var top: Int = 0,
    var right: Int = 0,
    var bottom: Int = 0,
    var extra: Int = 0,
) : RecyclerView.ItemDecoration() {

    var leftMargin by ::left
    var topMargin by ::top
    var rightMargin by ::right
    var bottomMargin by ::bottom
    var spacing by ::extra
    var leftOffset by ::left
    var topOffset by ::top
    var rightOffset by ::right
    var bottomOffset by ::bottom
    var extraOffset by ::extra
    var topItemCount by ::extra

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(left, top, right, bottom + if (position in 0 until last) extra else 0)
    }
}
