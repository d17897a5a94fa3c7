/*
 * Base for rewarded ad managers, holding one loaded rewarded ad and the callback told when the
 * user earns a reward. loadAd verifies the package and skips while a load is running or an ad is
 * held. It records the load and stops when the daily cap check returns true; otherwise it marks
 * loading and defers the SDK load to an InitTask run once initialization completes. showAd gives
 * the held ad to the SDK with a reward listener and sets the global showing flag.
 */
package app.ads2

import android.app.Activity
import app.ads.AdInitCallback
import app.ads.AdSimpleManager
import app.check.AppValidator
import strings.StringDecoder
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd

abstract class RewardedAdController : BaseAdManager() {

    var rewardedAd: RewardedAd? = null
    var callback: AdInitCallback? = null

    /**
     * Also resets loading, so the next loadAd call is not blocked by an earlier load.
     */
    fun destroyRewardedAd() {
        rewardedAd?.setAdEventCallback(null)
        rewardedAd?.destroy()
        rewardedAd = null
        loading = false
    }

    fun loadAd(activity: Activity) {
        AppValidator.verifyPackage(activity)
        // Prevents overlapping loads and prevents replacing an ad that has not been shown yet.
        if (loading || rewardedAd != null)
            return

        val app = activity.applicationContext
        // When the cap check returns true no request is made and loading stays false.
        if (checkDailyCap(app)) {
            recordLoad(app)
            return
        }
        // Set before the task is queued, so repeated calls in the meantime return early.
        loading = true
        runWhenInitialized(InitTask(0, this, app))
    }

    fun showAd(activity: Activity) {
        val context = activity.applicationContext
        try {

            // With no ad held nothing is shown and the global flag is left unchanged.
            rewardedAd?.let {
                it.show(activity, object : OnUserEarnedRewardListener {
                    override fun onUserEarnedReward(item: RewardItem) {
                        AdSimpleManager.log(
                            context,
                            getLogPrefix() + StringDecoder.decode("", "")
                        )
                        // The reward callback is delivered on the main thread.
                        runOnMainThread { callback?.onComplete() }
                    }

                })
                AdState.isAdShowing = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed show drops the ad and marks the controller inactive, which lets a new load
            // start.
            destroyRewardedAd()
            setActive(false)
            e.printStackTrace()
            AdState.isAdShowing = false
        }
    }
}
