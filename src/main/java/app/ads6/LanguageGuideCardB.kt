/*
 * Single shared guide card whose base listener is set once in the companion init. That listener
 * relays load, failure and impression events to listener3 when it is set and drops them otherwise.
 * Its unit id follows the same offline, debug and release choice as the other cards, with its own
 * built-in ids and keys. Its small layout switches on the remote guide-language flag.
 */
package app.ads6

import android.annotation.SuppressLint
import android.content.Context
import app.ads.AdCallbackAdapter
import app.remoteconfig.RemoteSwitches
import app.util.AdIds
import app.util.AdKeyResolver
import app.util.AppContextProvider
import app.util.CollectionUtils
import app.util.ConnectionInfo
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

@SuppressLint("StaticFieldLeak")
class LanguageGuideCardB private constructor() : GuideCardBase() {

    companion object {
        val instance: LanguageGuideCardB = LanguageGuideCardB()
        /**
         * Receives the relayed events; assign it before loading, because events that arrive while
         * it is null are lost.
         */
        var listener3: AdCallbackAdapter? = null
        val enabled = true

        /**
         * instance is already built when this runs, because companion properties initialise in
         * order before init.
         */
        init {
            val cb = object : AdCallbackAdapter() {
                override fun onAdLoaded() {
                    instance.javaClass
                    val l = listener3
                    if (l != null) {
                        l.onAdLoaded()
                    }
                }

                override fun onAdFailed(error: String?) {
                    instance.javaClass
                    val l = listener3
                    if (l != null) {
                        l.onAdFailed(error)
                    }
                }

                override fun onAdImpression(activity: Context?) {
                    instance.javaClass
                    val l = listener3
                    if (l != null) {
                        l.onAdImpression(activity)
                    }
                }
            }
            instance.listener = cb
        }
    }

    final override fun shouldCount(): Boolean {
        return enabled
    }

    /**
     * Returns an empty result when offline. Otherwise the resolver's first value, if its map holds
     * any, wins over the built-in id.
     */
    final override fun getAdUnitId(activity: Context): String {
        val isDebug = AppContextProvider.isDebug
        var result: String
        if (ConnectionInfo.isOffline(activity)) {
            result = ""
        } else if (isDebug) {
            result = AdIds.debugIdLanguageB
            val appId = AdIds.getAppId()
            val key = AdIds.debugKeyLanguageB
            val resolved = AdKeyResolver.resolve(activity, appId, key)
            // A remotely resolved id takes the place of the built-in one
            if (!resolved.isEmpty()) {
                result = CollectionUtils.first(resolved.values)
            }
        } else {
            result = AdIds.releaseIdLanguageB
            val appId = AdIds.getAppId()
            val key = AdIds.releaseKeyLanguageB
            val resolved = AdKeyResolver.resolve(activity, appId, key)
            if (!resolved.isEmpty()) {
                result = CollectionUtils.first(resolved.values)
            }
        }
        return result
    }

    final override fun getLogPrefix(): String {
        return "lan_guide_card_B"
    }

    final override fun getSmallLayoutId(): Int {
        // Unlike card A, the switch-off case here uses ad_inter_plus_gifs_all.
        return if (RemoteSwitches.isGuildLanCardEnabled()) R.layout.ad_inter_plus_gifs else R.layout.ad_inter_plus_gifs_all
    }
}
