package app.data.base

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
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
}
