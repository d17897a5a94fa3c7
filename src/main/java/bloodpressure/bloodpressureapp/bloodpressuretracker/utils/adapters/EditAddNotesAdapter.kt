/*
 * Shows the notes being edited as draggable chips whose text comes from NoteFormatter. Each chip's
 * delete icon gets a NoteActionClickListener holding this adapter and the row's holder, so the
 * listener can find the row position when it is tapped.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import app.ui.callbacks.NoteActionClickListener
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import data.NoteFormatter

class EditAddNotesAdapter(val context: Context, val list: MutableList<Pair<String, Boolean>>) : BaseQuickAdapter<Pair<String, Boolean>, BaseViewHolder>(R.layout.item_drag_chip, list) {


    override fun convert(helper: BaseViewHolder, item: Pair<String, Boolean>?) {

        item?.let {

            // The text comes from the whole pair, so the flag as well as the string can change the
            // label NoteFormatter produces.
            helper.setText(R.id.ac_tv_note, NoteFormatter.getNoteText(item, context))

            val ivDelete = helper.getView<AppCompatImageView>(R.id.ac_iv_delete)
            // A new listener replaces any previous one on every bind, which keeps it tied to the
            // holder now showing this item.
            ivDelete.setOnClickListener(NoteActionClickListener(this, helper))

        }

    }
}
