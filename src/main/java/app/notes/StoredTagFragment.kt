/*
 * Backs the tag editor with note options from GlucoseReminderStore and saves them as a JSON array
 * string. saveTags blocks the calling thread until SaveNoteOptionsBlock finishes, and labels are
 * localized with the store's default ids.
 */
package app.notes

import app.alarm.GlucoseReminderStore
import app.tasks.SaveNoteOptionsBlock
import app.util5.ViewUtils

import org.json.JSONArray
import kotlinx.coroutines.runBlocking

class StoredTagFragment : BaseTagFragment() {
    override fun getTagNames(): List<String> {
        return GlucoseReminderStore.getNoteOptions()
    }

    override fun saveTags(list: ArrayList<String>) {
        val glucoseReminderStore = GlucoseReminderStore
        val jsonArray = JSONArray()
        for (str in list) {
            jsonArray.put(str)
        }
        val json = jsonArray.toString()
        runBlocking(block = SaveNoteOptionsBlock(glucoseReminderStore, json, null))
    }

    override fun localize(string: String): String {
        return with(ViewUtils) { string.findLocalizedText(baseActivity, GlucoseReminderStore.defaultIds) }
    }
}
