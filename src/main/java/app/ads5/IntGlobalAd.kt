package app.ads5

import android.app.Activity
import android.content.Context
import app.ads2.AdManager
import app.ads2.AdState
import app.util.AdIds
import app.util.AdKeyResolver
import app.util.AppContextProvider
import app.util.CollectionUtils
import app.util.ConnectionInfo

/**
 * The global interstitial shown between screens: loaded on the main screens, shown on the next
 * record, result or tracker screen when it is ready.
 */
object IntGlobalAd : AdManager() {
    /** When this ad was last put on screen (ms); 0 before the first time. */
    @JvmField
    var lastLoadTime: Long = 0L

    val isLoading: Boolean
        get() = loading

    @get:JvmName("instanceValue")
    val instance: IntGlobalAd
        get() = this

    @JvmStatic
    fun getInstance(): IntGlobalAd = this

    fun isAdReady(): Boolean = isAdLoaded()

    /** Shows the ad when one is ready, no other full-screen ad is up and the screen is still alive. */
    fun showIfAllowed(activity: Activity) {
        if (!isAdLoaded() || AdState.isAdShowing || activity.isFinishing || activity.isDestroyed) return
        lastLoadTime = System.currentTimeMillis()
        showAd(activity)
    }

    override fun getAdUnitId(context: Context): String {
        if (ConnectionInfo.isOffline(context)) return ""
        val debug = AppContextProvider.isDebug
        val resolved = AdKeyResolver.resolve(
            context, AdIds.getAppId(), if (debug) AdIds.getGlobalTestKey() else AdIds.getGlobalKey()
        )
        if (resolved.isNotEmpty()) return CollectionUtils.first(resolved.values)
        return if (debug) AdIds.getGlobalTestAdUnitId() else AdIds.getGlobalAdUnitId()
    }

    override fun getLogPrefix(): String = "int_global"
}
