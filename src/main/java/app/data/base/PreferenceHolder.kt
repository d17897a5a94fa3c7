package app.data.base

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * SharedPreferences named [prefsName], with property delegates for its entries. A delegate
 * without a key is stored under the property's name. With no context yet, reads give the default
 * and writes are dropped.
 */
abstract class PreferenceHolder {
    open val prefsName: String get() = getStoreName()

    open fun getStoreName(): String = prefsName()

    open fun prefsName(): String = javaClass.simpleName

    val appContext: Context? get() = AppContextHolder.appContext

    val preferences: SharedPreferences?
        get() = appContext?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /** The file behind this holder; null while there is no context. */
    fun sharedPrefs(): SharedPrefsCompat? = preferences?.let { SharedPrefsCompat(it) }

    private inner class Pref<T>(
        private val key: String,
        private val defValue: T,
        private val read: SharedPreferences.(String, T) -> T,
        private val write: SharedPreferences.Editor.(String, T) -> Unit,
    ) : ReadWriteProperty<Any, T> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T =
            preferences?.let { if (it.contains(key)) it.read(key, defValue) else defValue } ?: defValue

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            preferences?.edit()?.apply { write(key, value) }?.apply()
        }
    }

    private fun <T> pref(
        key: String?, defValue: T,
        read: SharedPreferences.(String, T) -> T,
        write: SharedPreferences.Editor.(String, T) -> Unit,
    ) = PropertyDelegateProvider<Any, ReadWriteProperty<Any, T>> { _, property ->
        Pref(key ?: property.name, defValue, read, write)
    }

    /** [shouldMigrate] is kept for the callers; SharedPreferences need no migration. */
    fun booleanPref(defValue: Boolean = false, key: String? = null, shouldMigrate: Boolean = false) =
        pref(key, defValue, { k, d -> getBoolean(k, d) }, { k, v -> putBoolean(k, v) })

    fun intPref(defValue: Int = 0, key: String? = null, shouldMigrate: Boolean = false) =
        pref(key, defValue, { k, d -> getInt(k, d) }, { k, v -> putInt(k, v) })

    fun longPref(defValue: Long = 0L, key: String? = null, shouldMigrate: Boolean = false) =
        pref(key, defValue, { k, d -> getLong(k, d) }, { k, v -> putLong(k, v) })

    fun stringPref(defValue: String = "", key: String? = null, shouldMigrate: Boolean = false) =
        pref(key, defValue, { k, d -> getString(k, d) ?: d }, { k, v -> putString(k, v) })
}
