package app.data.base

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.alarm.GlucoseReminderStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

// Stores the value of [key] (or an empty string) in [storage] from the first emitted preferences.
suspend fun GlucoseReminderStore.readStringData(storage: Ref.ObjectRef<String>, key: String): Preferences {
    return dataStore().data.first { preferences ->
        storage.element = preferences[stringPreferencesKey(key)] ?: ""
        true
    }
}
