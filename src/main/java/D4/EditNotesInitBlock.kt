/*
 * The stored chips are parsed before the switch to the main thread; clearing and refilling
 * activity.notes and every view change happen inside withContext(Dispatchers.Main).
 */
package D4

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.NotesDragCallback
import app.ui.callbacks.NotesListBinding
import app.alarm.UserPrefs
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.EditAddNotesActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.EditAddNotesAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * EditAddNotesActivity's setup, launched on IO: reads the stored note chips (UserPrefs.chipItems)
 * into the screen's notes, then shows them as chips in a flexbox list that can be reordered by dragging.
 */
class EditNotesInitBlock(
    private val activity: EditAddNotesActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val items = UserPrefs.parseNoteItems(UserPrefs.chipItems)
        withContext(Dispatchers.Main) {
            // Cleared first so that the stored items replace whatever the list held, and a
            // repeated run does not add them twice.
            activity.notes.clear()
            activity.notes.addAll(items)
            val layoutManager = FlexboxLayoutManager(activity)
            activity.flexboxLayoutManager = layoutManager
            @Suppress("UNCHECKED_CAST")
            val adapter = EditAddNotesAdapter(activity, activity.notes as MutableList<Pair<String, Boolean>>)
            activity.notesAdapter = adapter
            val list: RecyclerView = activity.binding.recyclerView
            list.layoutManager = layoutManager
            list.adapter = adapter
            // Attached after the layout manager and adapter are set; the drag callback gets both
            // the adapter and the list.
            ItemTouchHelper(NotesDragCallback(NotesListBinding(adapter, list))).attachToRecyclerView(list)
        }
    }
}
