/*
 * Holds the state and show logic shared by interstitial managers built on BaseAdManager: the
 * loaded ad, when it was loaded, and whether it is showing. showAd refuses while a show is in
 * progress or when the ad is missing or older than four hours, tearing it down in the second case.
 * Otherwise it sets the local and global showing flags and hands the ad to the SDK.
 * destroyInterstitialAd resets both flags and releases the ad.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import app.ads.AdSimpleManager
import strings.StringDecoder
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import java.util.Date

abstract class InterstitialAdController : BaseAdManager() {

    var isShowing = false
    var interstitialAd: InterstitialAd? = null
    /**
     * Epoch milliseconds of the last load; while it stays 0, isAdAvailable returns false.
     */
    var loadTime: Long = 0

    fun destroyInterstitialAd(app: Context) {
        try {
            isShowing = false
            loading = false
            // The event callback is cleared before destroy, so the released ad no longer reports
            // events to this controller.
            interstitialAd?.setAdEventCallback(null)
            interstitialAd?.destroy()
            interstitialAd = null
            AdSimpleManager.log(
                app,
                "open_resume" + StringDecoder.decode("", ""),
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
    }

    fun isAdAvailable(): Boolean {
        val dateDifference: Long = Date().time - this.loadTime
        val numMilliSecondsPerHour = 3600000L
        // True only if the ad is still held and was loaded less than 4 hours (14,400,000 ms) ago.
        return (dateDifference < numMilliSecondsPerHour * 4) && (interstitialAd != null)
    }

    fun showAd(activity: Activity) {

        val app: Context = activity.applicationContext
        if (isShowing) {
            AdSimpleManager.log(
                app,
                "open_resume" + StringDecoder.decode("", "")
            )
            setActive(false)
            return
        } else if (!isAdAvailable()) {
            AdSimpleManager.log(
                app,
                "open_resume" + StringDecoder.decode("", "")
            )
            // A missing or stale ad is released so it cannot be shown later.
            destroyInterstitialAd(app)
            setActive(false)
            return
        }

        AdSimpleManager.log(
            app,
            "open_resume" + StringDecoder.decode("", "")
        )

        try {
            AdSimpleManager.log(
                app,
                "open_resume" + StringDecoder.decode("", "")
            )

            // Flags are set before show, so another showAd call during the show takes the
            // isShowing branch.
            isShowing = true
            AdState.isAdShowing = true
            interstitialAd?.show(activity)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed show releases the ad, which also clears isShowing, and resets the global
            // flag set above.
            destroyInterstitialAd(app)
            AdState.isAdShowing = false
        }
    }
}
