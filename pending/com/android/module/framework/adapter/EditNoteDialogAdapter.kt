/*
 * Shows each note tag in allNotes as a chip and marks the ones already chosen. The constructor
 * copies into selectedNotes only those entries of notes that also appear in allNotes, so unknown
 * notes are dropped and a null notes list starts with nothing selected. convert styles each row in
 * one of three ways: the learn-more entry, a selected note, or an unselected note. Clicks go to
 * NoteTagClickListener, which receives this adapter and the holder.
 */
package com.android.module.framework.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseDialog
import com.android.module.framework.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2
import common.NoteTextUtils
import app.note.listener.NoteTagClickListener

class EditNoteDialogAdapter(val context: BaseDialog, notes: MutableList<String>?, val allNotes: ArrayList<String>, val highlightWords: MutableList<Int>?, val textColor: Int, val config: i_2) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_note_dialog, allNotes) {
    /**
     * Holds the chosen notes. convert only checks membership with contains, so a duplicate entry
     * does not change how a row looks.
     */
    val selectedNotes = ArrayList<String>()
    /**
     * Both colors are derived from config the first time convert needs them, not at construction.
     */
    val defaultColor by lazy { config() }
    val titleColor by lazy { config.b() }

    init {
        setHasStableIds(true)
        notes?.forEach {
            if (allNotes.contains(it)) {
                selectedNotes.add(it)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: String?) {
        item?.let { currentItem ->
            holder.setText(R.id.tvNoteName, NoteTextUtils.findLocalizedText(context, currentItem, highlightWords))
            holder.getView<ConstraintLayout>(R.id.clItem).run {
                setOnClickListener(NoteTagClickListener(currentItem, this@EditNoteDialogAdapter,holder))
            }
            // The learn-more row is matched against the localized string each time a row is bound.
            // It is tested first, so it hides the check views and gets the null-tag background
            // even if that text is in selectedNotes.
            if (currentItem == context.getString(R.string.learn_more)) {
                holder.setGone(R.id.iv,true)
                holder.setGone(R.id.vCheckBg,true)
                holder.setBackgroundRes(R.id.clItem, R.drawable.bg_null_tag)
                holder.setTextColor(R.id.tvNoteName, titleColor)
            } else if (selectedNotes.contains(currentItem)) {
                holder.setGone(R.id.iv,false)
                holder.setGone(R.id.vCheckBg,false)
                holder.setBackgroundRes(R.id.clItem, R.drawable.bg_select_tag)
                holder.setTextColor(R.id.tvNoteName, titleColor)
            } else {
                holder.setGone(R.id.iv,false)
                holder.setGone(R.id.vCheckBg,false)
                holder.setBackgroundRes(R.id.clItem, R.drawable.bg_normal_tag)
                holder.setTextColor(R.id.tvNoteName, defaultColor)
            }
        }
    }
}
