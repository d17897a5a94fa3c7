/*
 * Writes a Float under the given key into preferences being edited.
 */
package app.data.base

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

suspend fun MutablePreferences.saveFloatData(key: String, value: Float) {
    this[floatPreferencesKey(key)] = value
}
