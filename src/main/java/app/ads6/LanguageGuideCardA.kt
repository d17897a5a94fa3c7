/*
 * Single shared guide card whose base listener is set once, in the companion init, to a callback
 * adapter. Load events are forwarded to listener2 when it is set. Failures and impressions are not
 * forwarded; instead they write key_guide_lan to StartupPlugin.channel, false on failure and true
 * on impression, each with a ConsentHandler. The small layout depends on the remote guide-language
 * switch. The unit id follows the offline, debug and release choice shared by the other cards.
 */
package app.ads6

import android.annotation.SuppressLint
import android.content.Context
import app.ads.AdCallbackAdapter
import app.guide.LanguageGuideCallback
import app.remoteconfig.RemoteSwitches
import app.startup.bridge.StartupPlugin
import app.util.AdIds
import app.util.AdKeyResolver
import app.util.AppContextProvider
import app.util.CollectionUtils
import app.util.ConnectionInfo
import app.util.ConsentHandler
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

@SuppressLint("StaticFieldLeak")
class LanguageGuideCardA private constructor() : GuideCardBase() {

    companion object {
        val instance: LanguageGuideCardA = LanguageGuideCardA()
        /**
         * Callers set this to receive onAdLoaded; while it is null, load events are dropped.
         */
        var listener2: LanguageGuideCallback? = null
        val enabled = true

        /**
         * Companion properties initialise in order before this block, so instance already exists
         * when its listener is assigned here.
         */
        init {
            val cb = object : AdCallbackAdapter() {
                override fun onAdLoaded() {
                    instance.javaClass
                    val l = listener2
                    if (l != null) {
                        l.onAdLoaded()
                    }
                }

                override fun onAdFailed(error: String?) {
                    StartupPlugin.javaClass
                    val ch = StartupPlugin.channel
                    // Nothing is written when StartupPlugin.channel is null.
                    if (ch != null) {
                        val cb = ConsentHandler(4)
                        ch.putBoolean("key_guide_lan", false, cb)
                    }
                    instance.javaClass
                    val k = instance
                }

                override fun onAdImpression(activity: Context?) {
                    StartupPlugin.javaClass
                    val ch = StartupPlugin.channel
                    if (ch != null) {
                        val cb = ConsentHandler(2)
                        ch.putBoolean("key_guide_lan", true, cb)
                    }
                    instance.javaClass
                    val k = instance
                }
            }
            instance.listener = cb
        }
    }

    final override fun shouldCount(): Boolean {
        return enabled
    }

    /**
     * Offline gives an empty id. Otherwise the debug or release built-in id is replaced by the
     * resolver's first value when the resolver finds any.
     */
    final override fun getAdUnitId(activity: Context): String {
        val isDebug = AppContextProvider.isDebug
        var result: String
        if (ConnectionInfo.isOffline(activity)) {
            result = ""
        } else if (isDebug) {
            result = AdIds.debugIdLanguageA
            val appId = AdIds.getAppId()
            val key = AdIds.debugKeyLanguageA
            val resolved = AdKeyResolver.resolve(activity, appId, key)
            // A remotely resolved id takes the place of the built-in one
            if (!resolved.isEmpty()) {
                result = CollectionUtils.first(resolved.values)
            }
        } else {
            result = AdIds.releaseIdLanguageA
            val appId = AdIds.getAppId()
            val key = AdIds.releaseKeyLanguageA
            val resolved = AdKeyResolver.resolve(activity, appId, key)
            if (!resolved.isEmpty()) {
                result = CollectionUtils.first(resolved.values)
            }
        }
        return result
    }

    final override fun getLogPrefix(): String {
        return "lan_guide_card_A"
    }

    final override fun getSmallLayoutId(): Int {
        // The same switch also decides, in GuideCardBase.bindGuide, whether the guide TextView is
        // shown.
        return if (RemoteSwitches.isGuildLanCardEnabled()) R.layout.ad_inter_plus_gifs else R.layout.ad_inter_plus_gif
    }
}
