package app.data.base

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

// Stores the value of [key] (or [default]) in [storage] from the first emitted preferences.
suspend fun DataStoreBase.readLongData(storage: Ref.LongRef, key: String, default: Long): Preferences {
    return dataStore().data.first { preferences ->
        storage.element = preferences[longPreferencesKey(key)] ?: default
        true
    }
}
