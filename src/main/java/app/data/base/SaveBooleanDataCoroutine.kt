/*
 * Writes a Boolean under the given key into preferences being edited.
 */
package app.data.base

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

suspend fun MutablePreferences.saveBooleanData(key: String, value: Boolean) {
    this[booleanPreferencesKey(key)] = value
}
