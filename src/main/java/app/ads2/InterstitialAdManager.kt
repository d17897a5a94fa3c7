/*
 * Drives one interstitial ad through loading, showing and teardown, using the loading flag it
 * shares with BaseAdManager. loadAd starts a request only when no load is running and no ad is
 * held, and hands the work to an InterstitialLoadTask through runWhenInitialized. The load
 * callback later stores the ad in interstitialAd. showAd shows the held ad and updates
 * AdState.isAdShowing. destroyAd releases the ad and resets loading, so the next loadAd can run.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import app.check.AppValidator
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

/**
 * 插页广告管理：加载/展示/生命周期
 */
abstract class InterstitialAdManager : BaseAdManager() {
    var interstitialAd: InterstitialAd? = null

    /**
     * 加载插页广告
     */
    fun loadAd(activity: Activity) {
        AppValidator.verifyPackage(activity)

        // Keeps at most one request in flight and never replaces an ad that is already held.
        if (!loading && !isAdLoaded()) {
            val applicationContext: Context = activity.getApplicationContext()

            // When the cap check returns true, only recordLoad runs and the method returns before
            // loading is set, so no request is made.
            if (checkDailyCap(applicationContext)) {
                recordLoad(applicationContext)
                return
            }

            val adUnitId = getAdUnitId(applicationContext)
            // Set before the task is queued, so repeated calls are ignored until a load callback
            // or destroyAd resets it.
            loading = true

            runWhenInitialized(InterstitialLoadTask(adUnitId, this, applicationContext))
        }
    }

    fun isAdLoaded(): Boolean {
        //判断广告是否加载
        return this.interstitialAd != null
    }

    /**
     * 显示插页广告
     */
    fun showAd(activity: Activity) {
        val applicationContext: Context = activity.getApplicationContext()
        val ad = this.interstitialAd

        // With no ad held, setActive(false) is the only effect; this method never starts a load.
        if (ad == null) {
            setActive(false)
        } else {
            loading = false
            try {
                ad.show(activity)
                AdState.isAdShowing = true
            } catch (e: Exception) {
                e.printStackTrace()
                setActive(false)
                AdState.isAdShowing = false
            }
        }
    }

    fun destroyAd() {
        try {
            if (this.interstitialAd != null) {
                // The event callback is cleared before destroy, so the discarded ad reports
                // nothing more to this manager.
                this.interstitialAd!!.setAdEventCallback(null)
                this.interstitialAd!!.destroy()
                this.interstitialAd = null
            }
            loading = false
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
