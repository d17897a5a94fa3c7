package app.ui.actions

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
                activity.noteList.add(0, newNotePair)
                activity.binding.recyclerView.layoutManager = activity.layoutManager
                activity.notesAdapter?.setNewData(activity.noteList)
            }
            else -> {
                val note = value as String
                val adapter = (target as BaseTagFragment).binding.recyclerView.adapter as EditAddNotesAdapter?
                adapter?.addData(0, note)
            }
        }
    }
}
