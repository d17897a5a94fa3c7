/*
 * Lets a property of a DataStoreBase read and write a single preference in that object's
 * dataStore. Reads block until the first snapshot arrives and fall back to default when the key is
 * absent. Each write also stores the current time in milliseconds under the key "__udt" followed
 * by key. Writes either block or are launched in the owner's scope, depending on isBlocking.
 */
package kotpref.store

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.data.base.DataStoreBase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.reflect.KProperty

abstract class AbstractStore<T> {
    abstract val key: String

    abstract val default: T

    abstract val dataKey: Preferences.Key<T>

    abstract val isBlocking: Boolean

    operator fun getValue(
        thisRef: DataStoreBase,
        property: KProperty<*>
    ): T {
        val prefKey = dataKey
        var current = default
        // The predicate returns true, so first stops after exactly one emission; the calling
        // thread waits for it.
        runBlocking {
            val flow = thisRef.dataStore.data
            flow.first {
                current = it[prefKey] ?: default
                true
            }
        }
        return current
    }


    operator fun setValue(
        thisRef: DataStoreBase,
        property: KProperty<*>,
        value: T
    ) {
        val store = thisRef.dataStore
        val prefKey = dataKey
        val scope = thisRef.scope
        // A blocking write returns only after the edit commits, so an immediate read sees the new
        // value. A launched write may not have run yet, so a read just after it can still return
        // the old value.
        if (isBlocking) {
            runBlocking {
                store.edit { prefs ->
                    prefs[prefKey] = value
                    // Remember when this key was last written.
                    prefs[longPreferencesKey("__udt$key")] = System.currentTimeMillis()
                }
            }
        } else {
            scope.launch {
                store.edit { prefs ->
                    prefs[prefKey] = value
                    // The stamp is written in the same edit as the value, so the two change
                    // together. For example, key "theme" is stamped under "__udttheme".
                    prefs[longPreferencesKey("__udt$key")] = System.currentTimeMillis()
                }
            }
        }
    }
}
