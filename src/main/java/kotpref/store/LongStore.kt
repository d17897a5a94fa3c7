/*
 * Binds a Long property to a long preference named by key. The caller supplies the default
 * returned when the key is absent and chooses whether writes block.
 */
package kotpref.store

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

internal class LongStore(
    override val key: String,
    private val defaultValue: Long,
    private val blocking: Boolean
) : AbstractStore<Long>() {
    override val default: Long
        get() = defaultValue
    override val dataKey: Preferences.Key<Long>
        get() = longPreferencesKey(key)
    override val isBlocking: Boolean
        get() = blocking
}
