package app.ads5

import android.app.Activity
import android.content.Context
import app.ads.AdCallbackAdapter
import app.ads2.AdManager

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

    /** The same unit as the global interstitial, which this ad stands in for. */
    override fun getAdUnitId(context: Context): String = IntGlobalAd.getAdUnitId(context)

    override fun getLogPrefix(): String = "int_reward"
}
