/*
 * A one-argument callback that puts a new note at the front of a list. The kind chooses between
 * two targets: the note-editing activity's note list, or the adapter of a tag fragment's recycler
 * view.
 */
package app.ui.actions

import app.framework.databinding.TagSelectBinding
import app.notes.BaseTagFragment
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.EditAddNotesActivity
import com.android.module.framework.ui.tag.EditAddNotesAdapter

class AddNoteCallback(@JvmField val target: Any, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val newNotePair = value as Pair<Int?, String>
                val activity = target as EditAddNotesActivity
                // Index 0 puts the new pair first, the same place the fragment branch inserts at.
                activity.notes.add(0, newNotePair)
                activity.binding.recyclerView.layoutManager = activity.flexboxLayoutManager
                @Suppress("UNCHECKED_CAST")
                activity.notesAdapter?.setNewData(activity.notes as List<Pair<String, Boolean>>)
            }
            else -> {
                val note = value as String
                // A null adapter or null data list makes both following steps no-ops.
                val adapter = ((target as BaseTagFragment).binding.value as TagSelectBinding).recyclerView.adapter as EditAddNotesAdapter?
                adapter?.data?.add(0, note)
                // Only position 0 is announced, since the note went to the front.
                adapter?.notifyItemInserted(0)
            }
        }
    }
}
