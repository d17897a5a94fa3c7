package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

/**
 * Whether ads can be asked for here: not without a network, and not on a network or SIM of China,
 * where the ad service can't be reached.
 */
object ConnectionInfo {
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val cm = context.applicationContext.getSystemService(ConnectivityManager::class.java) ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork)
        if (caps != null) return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isAvailable(context: Context): Boolean = isConnected(context)

    @JvmStatic
    fun isOffline(context: Context): Boolean = !isConnected(context)

    @JvmStatic
    fun isUnavailable(context: Context): Boolean = isOffline(context)

    @JvmStatic
    fun isChinaNetwork(context: Context): Boolean {
        val tm = context.applicationContext.getSystemService(TelephonyManager::class.java) ?: return false
        return tm.networkCountryIso.equals("cn", true) || tm.simCountryIso.equals("cn", true)
    }

    @JvmStatic
    fun isRestricted(context: Context): Boolean = isChinaNetwork(context)

    /** No ad is to be asked for or shown: offline, or where ads can't be served. */
    @JvmStatic
    fun isAdFree(context: Context): Boolean = isOffline(context) || isChinaNetwork(context)

    @JvmStatic
    fun shouldHideAds(context: Context): Boolean = isAdFree(context)
}
