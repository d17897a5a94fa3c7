/*
 * Shows note chips whose items are pairs of note key and flag, with the text produced by
 * NoteFormatter. Each chip is styled by one of three cases: the special header pair, a pair found
 * in selectedNotes, or any other pair. Clicks on the chip root go to a NoteChipClickListener,
 * which receives the pair, this adapter and the holder.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters

import actions.NoteChipClickListener
import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import data.NoteFormatter

class EditNoteNewAdapter(val activity: Activity, val onNoteClickListener: (String) -> Unit) :
    BaseQuickAdapter<Pair<String, Boolean>, BaseViewHolder>(R.layout.item_chip) {

    var originalList: MutableList<Pair<String, Boolean>> = mutableListOf()

    /**
     * Membership is tested with Pair equality, so a note counts as selected only when both its
     * text and its flag match an entry here.
     */
    val selectedNotes: MutableList<Pair<String, Boolean>> = mutableListOf()

    /**
     * Loaded once on first use. If the font lookup throws, the value stays null and the bind code
     * leaves the TextView's current typeface unchanged.
     */
    val boldTypeface by lazy {
        try {
            ResourcesCompat.getFont(activity, R.font.assistant_extra_bold)
        } catch (e: Exception) {
            null
        }
    }

    val regularTypeface by lazy {
        try {
            ResourcesCompat.getFont(activity, R.font.assistant_regular)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Colours are resolved once and reused for every bind.
     */
    val whiteColor by lazy { ContextCompat.getColor(activity, R.color.white) }
    val white70Color by lazy { ContextCompat.getColor(activity, R.color.white_70) }

    init {
        setHasStableIds(true)
    }

    override fun convert(helper: BaseViewHolder, item: Pair<String, Boolean>?) {
        item?.let {
            val tvNote = helper.getView<TextView>(R.id.ac_tv_note)
            tvNote.text = NoteFormatter.getNoteText(it, activity)


            // click
            helper.getView<ConstraintLayout>(R.id.cl_item_root)
                .setOnClickListener(NoteChipClickListener(it, this, helper))



            // The header chip is the pair of the localized R.string.notes text and true. It gets a
            // bold font and a black background, and it is checked before selection, so it is never
            // styled as selected.
            if (it == Pair(activity.getString(R.string.notes), true)) {
                helper.setGone(R.id.ac_iv_icon, true)
                helper.setGone(R.id.s, true)
                helper.setBackgroundRes(R.id.cl_item_root, R.drawable.bg_ripple_note_black_r8)
                boldTypeface?.let { tvNote.typeface = it }
            } else if (selectedNotes.contains(it)) {
                helper.setGone(R.id.ac_iv_icon, false)
                helper.setGone(R.id.s, false)
                regularTypeface?.let { tvNote.typeface = it }
                tvNote.setTextColor(whiteColor)
                helper.setBackgroundRes(R.id.cl_item_root, R.drawable.bg_ripple_note_primary_r8)
            }else{
                helper.setGone(R.id.ac_iv_icon, false)
                helper.setGone(R.id.s, false)
                regularTypeface?.let { tvNote.typeface = it }
                tvNote.setTextColor(white70Color)
                helper.setBackgroundRes(R.id.cl_item_root, R.drawable.buttons_ripple_sub_r8)
            }


        }
    }

}
