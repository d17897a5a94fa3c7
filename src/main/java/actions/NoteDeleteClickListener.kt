package actions

import android.view.View
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.EditAddNotesAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** A chip's delete button on EditAddNotesActivity: removes the chip's note from the list. */
class NoteDeleteClickListener(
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
