/*
 * Loads the stored note items into the activity and then builds the notes list screen on the main
 * thread. run reads the serialized notes from UserPrefs and parses them on the caller's
 * dispatcher. It assigns them to activity.notes before the UI block, so the adapter is constructed
 * over that same list. The main-thread block wires drag handling, the layout manager and the
 * adapter onto the recycler view, then attaches click listeners to three buttons.
 */
package app.ui.actions

import androidx.recyclerview.widget.ItemTouchHelper
import app.alarm.UserPrefs
import app.ui.callbacks.NotesDragCallback
import app.ui.callbacks.NotesListBinding
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.EditAddNotesActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.EditAddNotesAdapter
import bloodpressure.bloodpressureapp.bloodpressuretracker.views.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitViewCoroutine(private val activity: EditAddNotesActivity) {
    suspend fun run() {
        var notes = UserPrefs.instance.chipItems2
        // toMutableList gives a list that can change in place; the adapter receives this same
        // object, and the save coroutines later serialize activity.notes on exit.
        activity.notes = UserPrefs.parseNoteItems(notes).toMutableList()
        // Adapter, touch helper and layout manager are created here because Android views must be
        // touched on the main thread.
        withContext(Dispatchers.Main) {
            val notesAdapter = EditAddNotesAdapter(activity, activity.notes)
            //设置移动item
            val notesDragCallback = NotesDragCallback(
                NotesListBinding(
                    notesAdapter,
                    activity.binding.recyclerView
                )
            )
            val itemTouchHelper = ItemTouchHelper(notesDragCallback)
            itemTouchHelper.attachToRecyclerView(activity.binding.recyclerView)

            activity.notesAdapter = notesAdapter
            val layoutManager = FlexboxLayoutManager(activity)
            // The direction is written, and a new layout requested, only when it differs from 2.
            if (layoutManager.flexDirection != 2) {
                layoutManager.flexDirection = 2
                layoutManager.requestLayout()
            }
            activity.flexboxLayoutManager = layoutManager
            val flexboxLayoutManager =
                activity.flexboxLayoutManager
            activity.binding.recyclerView.setLayoutManager(
                flexboxLayoutManager
            )

            val notesAdapter2 = activity.notesAdapter
            activity.binding.recyclerView.setAdapter(notesAdapter2)
            activity.binding.navButton.setOnClickListener(
                NavigationClickListener(activity, 0)
            )
            activity.binding.actionButton.setOnClickListener(
                ActionClickListener(activity, 0)
            )
            activity.binding.dispatchButton.setOnClickListener(
                DispatchClickListener(activity, 0)
            )
        }
    }
}
