package D4

import android.app.Activity
import app.alarm.UserPrefs
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.EditAddNotesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * EditAddNotesActivity's back, launched on IO: stores the screen's note chips in UserPrefs.chipItems
 * and closes the screen with RESULT_OK.
 */
class EditNotesBackBlock(
    private val activity: EditAddNotesActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val notes = ArrayList(activity.notes.filterIsInstance<Pair<String, Boolean>>())
        UserPrefs.chipItems = UserPrefs.serializeNoteItems(notes)
        withContext(Dispatchers.Main) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
