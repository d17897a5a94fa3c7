/*
 * Binds note tags, each a text paired with a Boolean, to item_tag rows and styles each row by
 * selection. The constructor parses the existing note and keeps the entries also found in noteList
 * as the selection. convert reads that selection and gives every row a NoteClickListener holding
 * the adapter and holder.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters

import strings.StringDecoder as StringResolver
import callbacks.NoteListener
import listeners.NoteClickListener
import notes.NoteParser

import androidx.constraintlayout.widget.ConstraintLayout

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.EditRecordActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class EditNoteDialogAdapter (
    val activity: EditRecordActivity,
    note: String,
    val noteList : ArrayList<Pair<String, Boolean>>,
    val listener : NoteListener,
) : BaseQuickAdapter<Pair<String, Boolean>, BaseViewHolder>(R.layout.item_tag, noteList) {
    
    /**
     * Membership uses Pair equality, so both the text and the Boolean must match. A duplicate
     * parsed entry is added each time it appears.
     */
    val selectedItems: ArrayList<Pair<String, Boolean>> = ArrayList()

    init {
        StringResolver.resolve("", "")
        StringResolver.resolve("", "")
        setHasStableIds(true)

        val all = NoteParser.parse(note)
        all.forEach {
            if (noteList.contains(it)) {
                selectedItems.add(it)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Pair<String, Boolean>?) {
        item?.let {
            holder.setText(R.id.item_tag_text, NoteParser.getDisplayText(it, activity))
            holder.getView<ConstraintLayout>(R.id.item_tag_bottom).setOnClickListener(NoteClickListener(item, this, holder))
            // The add-another-note row is recognised by equality with its localized string paired
            // with true. It hides the checkbox and color views and uses the bg_item_tag_all
            // background.
            if (it == Pair(activity.getString(R.string.NoteInputActivity_add_another_note), true)) {
                holder.setGone(R.id.item_tag_cb, true)
                holder.setGone(R.id.item_tag_init_color, true)
                holder.setBackgroundRes(R.id.item_tag_bottom, R.drawable.bg_item_tag_all)
            } else {
                // Both remaining branches show the checkbox and color views again, because a
                // recycled holder may still have them hidden from the add-another-note row.
                if (selectedItems.contains(it)) {
                    holder.setGone(R.id.item_tag_cb, false)
                    holder.setGone(R.id.item_tag_init_color, false)
                    holder.setBackgroundRes(R.id.item_tag_bottom, R.drawable.bg_item_tag_selected)
                } else {
                    holder.setGone(R.id.item_tag_cb, false)
                    holder.setGone(R.id.item_tag_init_color, false)
                    holder.setBackgroundRes(R.id.item_tag_bottom, R.drawable.bg_item_tag_unselected)
                }
            }
        }
    }
}
