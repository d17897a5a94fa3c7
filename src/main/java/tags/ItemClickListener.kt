package tags

import android.view.View
import com.android.module.framework.ui.tag.EditAddNotesAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** A row's delete button on the notes editor page: removes the row's note from the list. */
class ItemClickListener(
    private val adapter: EditAddNotesAdapter,
    private val holder: BaseViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.layoutPosition - adapter.headerLayoutCount
        if (position in 0 until adapter.data.size) {
            adapter.remove(position)
        }
    }
}
