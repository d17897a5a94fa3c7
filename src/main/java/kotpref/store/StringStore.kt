/*
 * Binds a String property to a string preference named by key, with a caller-supplied default.
 * isBlocking is fixed at true, so every write waits until the edit has committed.
 */
package kotpref.store

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

class StringStore(
    override val key: String,
    private val defaultValue: String
) : AbstractStore<String>() {
    override val default: String
        get() = defaultValue
    override val dataKey: Preferences.Key<String>
        get() = stringPreferencesKey(key)
    override val isBlocking: Boolean
        get() = true
}
