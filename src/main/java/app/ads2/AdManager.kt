package app.ads2

import android.app.Activity
import app.ads.AdCallbackAdapter

/**
 * A full-screen interstitial placement (splash, guide end): an [InterstitialAdManager] that callers
 * ask whether it is ready and tell to show, under its placement name.
 */
abstract class AdManager : InterstitialAdManager() {
    /** The placement's name; the log prefix unless a placement gives its own. */
    open val interstitialPlacement: String
        get() = getLogPrefix()

    open fun getFragmentTag(): String = interstitialPlacement

    fun isReady(): Boolean = isAdLoaded()

    fun isLoaded(): Boolean = isAdLoaded()

    fun show(activity: Activity) = showAd(activity)

    fun setListener(callback: AdCallbackAdapter?) {
        listener = callback
    }

    fun setAdCallback(callback: AdCallbackAdapter?) = setListener(callback)
}
