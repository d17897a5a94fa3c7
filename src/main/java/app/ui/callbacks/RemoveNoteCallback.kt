package app.ui.callbacks

import app.dialog.BooleanCallback
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.EditAddNotesAdapter

/** The answer to NoteActionClickListener's delete confirmation: on yes, removes the chip at [position]. */
class RemoveNoteCallback(private val position: Int, private val adapter: EditAddNotesAdapter) : BooleanCallback {
    override fun onResult2(result: Boolean) {
        if (result && position in 0 until adapter.data.size) {
            adapter.remove(position)
        }
    }
}
