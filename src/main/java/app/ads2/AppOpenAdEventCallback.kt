/*
 * Handles the show-time events of one loaded interstitial ad on behalf of an OpenAdLoader. It
 * keeps the shared AdState.isAdShowing flag in step with whether the ad is on screen and logs each
 * event through AdSimpleManager. It forwards revenue, clicks and impressions to the loader.
 * Listener calls are posted through the loader's runOnMainThread. When the ad is dismissed or
 * fails to show, the loader drops it and starts the next load.
 */
package app.ads2

import android.content.Context
import app.ads.AdSimpleManager
import app.ads6.OpenAdLoader
import strings.StringDecoder
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback

internal class AppOpenAdEventCallback(
    private val manager: OpenAdLoader,
    private val context: Context,
    private val ad: InterstitialAd
) : InterstitialAdEventCallback {

    // The ad went full screen.
    override fun onAdShowedFullScreenContent() {
        // Shared flag read outside this class; it is cleared again on dismissal or on a failed
        // show.
        AdState.isAdShowing = true
        AdSimpleManager.logMessage(context, "open_resume" + StringDecoder.decode("", ""))
        manager.setActive(true)
    }

    // The ad was closed: drop it and load the next one.
    override fun onAdDismissedFullScreenContent() {
        AdState.isAdShowing = false
        // The spent ad is destroyed before loadAd, so the old ad is released before a new request
        // begins.
        manager.destroyInterstitialAd(context)
        AdSimpleManager.logMessage(context, "open_resume" + StringDecoder.decode("", ""))
        manager.loadAd()
    }

    override fun onAdPaid(value: AdValue) {
        // Revenue is attributed to the loader's ad unit id and this ad's own response id.
        manager.logAdRevenue(
            context,
            value,
            manager.adUnitId,
            ad.getResponseInfo().responseId,
            StringDecoder.decode("", "")
        )
    }

    /**
     * Same cleanup and reload as dismissal, with the error message appended to the log entry.
     */
    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
        AdState.isAdShowing = false
        manager.destroyInterstitialAd(context)
        AdSimpleManager.logMessage(
            context,
            "open_resume" + StringDecoder.decode("", "") + fullScreenContentError.message
        )
        manager.loadAd()
    }

    override fun onAdClicked() {
        // The listener is optional; the safe call does nothing when none is set.
        manager.runOnMainThread { manager.listener?.onAdClicked() }
        AdSimpleManager.logMessage(context, "open_resume" + StringDecoder.decode("", ""))
        // The loader is told to record an impression on a click.
        manager.recordImpression(context)
    }

    override fun onAdImpression() {
        manager.runOnMainThread {
            manager.listener?.onAdLoaded()
        }
        AdSimpleManager.logMessage(context, "open_resume" + StringDecoder.decode("", ""))
    }
}
