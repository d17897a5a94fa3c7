/*
 * Saves the edited notes unconditionally and closes the editor: activity.notes is serialized into
 * UserPrefs on the caller's dispatcher, then finish and the optional analytics event run on the
 * main thread.
 */
package app.ui.actions

import analytics.FirebaseTracker
import app.alarm.UserPrefs
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.EditAddNotesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.StringDecoder as StringCodec

class SaveNotesCoroutine(private val activity: EditAddNotesActivity) {

    suspend fun run() {
        // 保存当前的笔记列表
        UserPrefs.instance.chipItems = UserPrefs.serializeNoteItems(activity.notes)
        withContext(Dispatchers.Main) {
            activity.finish()
            if (activity.logOnExit) {
                FirebaseTracker.instance.logEvent(StringCodec.decode("", ""))
            }
        }
    }
}
