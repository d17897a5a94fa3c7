/*
 * Click handler for one tag row in the note dialog adapter. A tag whose text equals the localized
 * new-note string opens EditNotesActivity for a result and passes true and the current selection
 * to the adapter's config callback. Any other tag toggles its membership in the adapter's shared
 * selectedNotes and restyles the row.
 */
package app.note.listener

import android.content.Intent
import android.view.View
import com.android.module.framework.R
import com.chad.library.adapter.base.BaseViewHolder

class NoteTagClickListener(val tagText: String, val adapter: com.android.module.framework.adapter.EditNoteDialogAdapter, val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = adapter.context
        val newNoteString = context.getString(R.string.new_note)

        // Matched against the localized string, so a real tag with the same text would act as the
        // new-note button.
        val isNewNote = tagText == newNoteString
        val selectedNotes = adapter.selectedNotes

        if (isNewNote) {
            // Nếu đây là nút "New Note"
            val intent = Intent()
            intent.setClass(context, com.android.module.framework.ui.tag.EditNotesActivity::class.java)
            intent.putExtra("type", adapter.textColor)
            // Request code 1001 identifies this launch when the result comes back. The adapter's
            // textColor is sent under the "type" extra.
            context.startActivityForResult(intent, 1001)
            adapter.config.invoke(true, selectedNotes)
        } else {
            // Xử lý logic chọn/bỏ chọn ghi chú thật
            val isSelected = selectedNotes.contains(tagText)
            // Both branches pass false to setGone for the two indicator views. The selected and
            // unselected states differ only in background drawable and in text color.
            if (isSelected) {
                // Bỏ chọn
                selectedNotes.remove(tagText)
                holder.setGone(R.id.iv_selected, false)
                holder.setGone(R.id.iv_selected_2, false)
                holder.setBackgroundRes(R.id.tag_view, R.drawable.shape_round_corner_stroke_only_08)
                // The color values are converted with toInt before being applied to the text.
                holder.setTextColor(R.id.text_tag, adapter.defaultColor.value.toInt())
            } else {
                // Chọn
                selectedNotes.add(tagText)
                holder.setGone(R.id.iv_selected, false)
                holder.setGone(R.id.iv_selected_2, false)
                holder.setBackgroundRes(R.id.tag_view, R.drawable.shape_round_corner_stroke_fill_06)
                holder.setTextColor(R.id.text_tag, adapter.titleColor.value.toInt())
            }

        }
    }

}
