/*
 * Pairs the notes adapter with its RecyclerView so NotesDragCallback can reach both.
 */
package app.ui.callbacks

import androidx.recyclerview.widget.RecyclerView
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.EditAddNotesAdapter

class NotesListBinding(
     val adapter: EditAddNotesAdapter,
     val recyclerView: RecyclerView
)
