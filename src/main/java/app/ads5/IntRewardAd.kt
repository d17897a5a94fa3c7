package app.ads5

import android.app.Activity
import android.content.Context
import app.ads.AdCallbackAdapter
import app.ads2.AdManager
import app.util.AdIds
import app.util.AdKeyResolver
import app.util.AppContextProvider
import app.util.CollectionUtils
import app.util.ConnectionInfo

/**
 * The interstitial that stands in when the result reward ad can't be had: its listener is set by
 * the reward flow, and showFallback shows it in the reward's place.
 */
class IntRewardAd private constructor() : AdManager() {
    companion object {
        val instance: IntRewardAd = IntRewardAd()

        fun isAdAvailable(): Boolean = instance.isAdLoaded()

        fun setRewardFullListener(listener: AdCallbackAdapter?) = instance.setListener(listener)
    }

    fun showFallback(activity: Activity) = showAd(activity)

    override fun getAdUnitId(context: Context): String {
        if (ConnectionInfo.isOffline(context)) return ""
        val debug = AppContextProvider.isDebug
        val resolved = AdKeyResolver.resolve(
            context, AdIds.getAppId(), if (debug) AdIds.getGlobalTestKey() else AdIds.getGlobalKey()
        )
        if (resolved.isNotEmpty()) return CollectionUtils.first(resolved.values)
        return if (debug) AdIds.getGlobalTestAdUnitId() else AdIds.getGlobalAdUnitId()
    }

    override fun getLogPrefix(): String = "int_reward"
}
