/*
 * Writes a string under the given key into preferences being edited. When the flag is set, it also
 * stores the current epoch-millisecond time beside it under a separate long key.
 */
package app.data.base

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun MutablePreferences.saveStringData(key: String, value: String, recordUpdateTimestamp: Boolean) {
    this[stringPreferencesKey(key)] = value
    if (recordUpdateTimestamp) {
        // Time of the last update, kept under "<key>__udt".
        this[longPreferencesKey("${key}__udt")] = System.currentTimeMillis()
    }
}
