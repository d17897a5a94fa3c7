/*
 * Writes an Int under the given key into preferences being edited.
 */
package app.data.base

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

suspend fun MutablePreferences.saveIntData(key: String, value: Int) {
    this[intPreferencesKey(key)] = value
}
