/*
 * Writes a Long under the given key into preferences being edited.
 */
package app.data.base

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

suspend fun MutablePreferences.saveLongData(key: String, value: Long) {
    this[longPreferencesKey(key)] = value
}
