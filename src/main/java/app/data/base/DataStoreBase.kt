package app.data.base

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.function.Supplier
import kotlin.properties.PropertyDelegateProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotpref.store.AbstractStore
import kotpref.store.BooleanStore
import kotpref.store.IntStore
import kotpref.store.LongStore
import kotpref.store.StringStore

/**
 * A preferences DataStore named [prefsName], with property delegates for its entries. On first
 * use the SharedPreferences file of the same name is migrated into it. A delegate without a key
 * is stored under the property's name.
 */
abstract class DataStoreBase {
    open val prefsName: String get() = getStoreName()

    open fun getStoreName(): String = javaClass.simpleName

    fun name(): String = prefsName

    open val contextProvider: Supplier<Context?> = Supplier { AppContextHolder.appContext }

    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Suppress("UNCHECKED_CAST")
    val dataStore: DataStore<Preferences> by lazy { KotStoreLambda(this, 0).invoke() as DataStore<Preferences> }

    fun dataStore(): DataStore<Preferences> = dataStore

    /** The value stored under [key], whatever its type; "" when there is none. */
    fun getStoredValue(key: String): Any {
        val prefs = runBlocking { dataStore.data.first() }
        return prefs.asMap().entries.firstOrNull { it.key.name == key }?.value ?: ""
    }

    private fun <T> store(key: String?, make: (String) -> AbstractStore<T>) =
        PropertyDelegateProvider<DataStoreBase, AbstractStore<T>> { _, property -> make(key ?: property.name) }

    /** [shouldMigrate]: the entry is taken over from SharedPreferences; every entry is, see above. */
    fun booleanStore(defValue: Boolean = false, key: String? = null, shouldMigrate: Boolean = false, blocking: Boolean = true) =
        store(key) { BooleanStore(it, defValue, blocking) }

    fun intStore(defValue: Int = 0, key: String? = null, shouldMigrate: Boolean = false, blocking: Boolean = true) =
        store(key) { IntStore(it, defValue, blocking) }

    fun longStore(defValue: Long = 0L, key: String? = null, shouldMigrate: Boolean = false, blocking: Boolean = true) =
        store(key) { LongStore(it, defValue, blocking) }

    fun stringStore(defValue: String = "", key: String? = null, shouldMigrate: Boolean = false) =
        store(key) { StringStore(it, defValue) }
    /** The backup sync's reads and writes of one entry (CommonSpData, saveSpValue). */
    @Suppress("UNCHECKED_CAST")
    fun <T> readValue(key: String): T? = getStoredValue(key) as? T

    suspend fun readLong(key: String, defValue: Long): Long = dataStore.data.first()[longPreferencesKey(key)] ?: defValue

    suspend fun saveLong(key: String, value: Long) { dataStore.edit { it[longPreferencesKey(key)] = value } }

    suspend fun saveString(key: String, value: String) { dataStore.edit { it[stringPreferencesKey(key)] = value } }

    suspend fun saveInt(key: String, value: Int) { dataStore.edit { it[intPreferencesKey(key)] = value } }

    suspend fun saveBoolean(key: String, value: Boolean) { dataStore.edit { it[booleanPreferencesKey(key)] = value } }

    suspend fun saveFloat(key: String, value: Float) { dataStore.edit { it[floatPreferencesKey(key)] = value } }
}
