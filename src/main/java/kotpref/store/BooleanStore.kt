/*
 * Binds a Boolean property to a boolean preference named by key. The caller supplies the default
 * returned when the key is absent and chooses whether writes block.
 */
package kotpref.store

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class BooleanStore(
    override val key: String,
    private val defaultValue: Boolean,
    private val blocking: Boolean
) : AbstractStore<Boolean>() {
    override val default: Boolean
        get() = defaultValue
    override val dataKey: Preferences.Key<Boolean>
        get() = booleanPreferencesKey(key)
    override val isBlocking: Boolean
        get() = blocking
}
