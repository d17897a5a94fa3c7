/*
 * Manages the open-app interstitial for the welcome screen. The init listener forwards each ad
 * event to listener4, and a click also stamps lastLoadTime, which isLoadThrottled compares with a
 * minimum gap read from AdConfig2. loadAd blocks duplicate loads and hands the request to
 * runWhenInitialized; proceed shows the result.
 */
package app.ads6

import android.app.Activity
import android.content.Context
import app.ads.AdSimpleManager
import app.data.base.AppContextHolder
import app.ads.AdCallbackAdapter
import app.ads2.ConfigCallback
import app.ads2.InterstitialAdController
import app.check.AppValidator
import app.config.AdConfig2
import app.ui.actions.WelcomeActivityCallback
import app.util.AdIds
import app.util.AdKeyResolver
import app.util.AppContextProvider
import app.util.ConnectionInfo

object OpenAdLoader : InterstitialAdController() {

    /**
     * Receives every forwarded event; while null, events are dropped.
     */
    var listener4: WelcomeActivityCallback? = null
    /**
     * Zero means no click has been recorded yet, so throttling is off.
     */
    var lastLoadTime = 0L
    val enabled = true

    init {
        listener = object : AdCallbackAdapter() {
            override fun onAdFailed(message: String?) {
                listener4?.onAdFailed(message)
            }

            override fun onAdClicked() {
                listener4?.onAdClicked()
                // The timestamp is taken on click, not on load, so the throttle window starts from
                // the last click.
                lastLoadTime = System.currentTimeMillis()
            }

            override fun onAdImpression(context: Context?) {
                listener4?.onAdImpression(context)
            }

            override fun onConsentChanged(consented: Boolean) {
                listener4?.onConsentChanged(consented)
            }
        }
    }

    /**
     * Example: limit text "120000" with a click 30 s ago gives elapsed 30000 < 120000, so true;
     * once 120 s or more have passed it returns false.
     */
    fun isLoadThrottled(): Boolean {
        if (lastLoadTime == 0L) return false
        val defaultLimit = (2 * 60 * 1000).toString()
        val limitText = try {
            // An empty config value, or a read that throws, falls back to the two-minute default.
            AdConfig2.getString("oa_load_limit", defaultLimit).ifEmpty { defaultLimit }
        } catch (e: Exception) {
            defaultLimit
        }
        // Non-numeric text also falls back to 120000 ms.
        val minInterval = limitText.toLongOrNull() ?: (2 * 60 * 1000L)
        val elapsed = System.currentTimeMillis() - lastLoadTime
        if (elapsed < minInterval) {
            val intervalSec = minInterval / 1000
            val elapsedSec = elapsed / 1000
            return true
        }
        return false
    }

    override fun getAdUnitId(context: Context): String {
        val debug = AppContextProvider.isDebug()
        val name = AdIds.getAppName()
        var id: String
        // Offline, the id is empty and the resolver is skipped; otherwise the first resolved value
        // wins over the fixed debug or release id.
        if (ConnectionInfo.isUnavailable(context)) {
            id = ""
        } else if (debug) {
            val testId = AdIds.getOpenTestAdUnitId()
            val appId = AdIds.appId()
            val key = AdIds.getOpenTestKey()
            val resolved = AdKeyResolver.resolve(context, appId, key)
            id = if (resolved.isNotEmpty()) {
                resolved.values.first()
            } else {
                testId
            }
        } else {
            val releaseId = AdIds.getOpenAdUnitId()
            val appId = AdIds.appId()
            val key = AdIds.getOpenKey()
            val resolved = AdKeyResolver.resolve(context, appId, key)
            id = if (resolved.isNotEmpty()) {
                resolved.values.first()
            } else {
                releaseId
            }
        }
        return id
    }

    /** Loads the next open-app ad once the ads SDK is ready (ConfigCallback kind 0), unless one is loading or ready. */
    fun loadAd() {
        val context = AppContextHolder.appContext ?: return
        AppValidator.verifyPackage(context)
        // Setting loading before the request keeps repeated calls from starting parallel loads
        // while one is in flight.
        if (loading || isAdAvailable()) return
        loading = true
        runWhenInitialized(ConfigCallback(0, this, context))
    }

    /** Shows the loaded open-app ad over [activity] (the welcome screen). */
    fun proceed(activity: Activity) = showAd(activity)

    fun isShowingAd(): Boolean = isShowing

    fun log(message: String) = AdSimpleManager.log(AppContextHolder.appContext, message)

    override fun getLogPrefix(): String = "open_resume"

    override fun shouldCount(): Boolean = enabled
}
