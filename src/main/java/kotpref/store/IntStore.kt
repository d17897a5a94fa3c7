/*
 * Binds an Int property to an int preference named by key. The caller supplies the default
 * returned when the key is absent and chooses whether writes block.
 */
package kotpref.store

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey

internal class IntStore(
    override val key: String,
    private val defaultValue: Int,
    private val blocking: Boolean
) : AbstractStore<Int>() {
    override val default: Int
        get() = defaultValue
    override val dataKey: Preferences.Key<Int>
        get() = intPreferencesKey(key)
    override val isBlocking: Boolean
        get() = blocking
}
