package app.tasks

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.alarm.GlucoseReminderStore
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the blood-sugar note options (a JSON array string) under "noteOptions" in
 * [GlucoseReminderStore], where getNoteOptions reads them.
 */
class SaveNoteOptionsBlock(
    private val store: GlucoseReminderStore,
    private val json: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.dataStore().edit { it[stringPreferencesKey("noteOptions")] = json }
    }
}
