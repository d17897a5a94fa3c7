/*
 * Lazily holds one SharedPreferences instance, a shared editor slot and a cached enabled flag,
 * which AdRevenueTracker also reads and fills.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences
import strings.StringDecoder

object AdPrefs {

    var prefs: SharedPreferences? = null
    var prefsEditor: SharedPreferences.Editor? = null
    var cachedEnabled: Boolean? = null

    fun getPrefs(context: Context): SharedPreferences {
        // The preferences are opened once in private mode; later calls return that instance
        // whatever context is passed.
        if (prefs == null) prefs = context.getSharedPreferences(StringDecoder.b("", ""), Context.MODE_PRIVATE)
        return prefs!!
    }

    /** The enabled flag that AdRevenueTracker reads, under the same (hidden) key and cache. */
    fun areAdsEnabled(context: Context): Boolean =
        cachedEnabled ?: getPrefs(context).getBoolean(StringDecoder.b("", ""), false).also { cachedEnabled = it }
}
