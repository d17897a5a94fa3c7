/*
 * Handles the result of one interstitial load request for an InterstitialAdManager, and both
 * outcomes clear the manager's loading flag. On failure it calls destroyAd, stores the error
 * message and logs the code, message and response info. On success it attaches an
 * InterstitialEventCallback, stores the ad in the manager, posts a task to the main thread and
 * logs the response info.
 */
package app.ads2

import android.content.Context
import android.os.Build
import app.ads.AdSimpleManager
import app.ads2.InterstitialAdManager
import strings.StringDecoder
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

/**
 * 插页广告加载回调：成功/失败
 */
class InterstitialLoadCallback(
    val manager: InterstitialAdManager,
    val context: Context
) : AdLoadCallback<InterstitialAd> {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.loading = false

        // destroyAd also drops any stale ad, leaving isAdLoaded false so a later loadAd can retry.
        manager.destroyAd()
        manager.setErrorMessage(loadAdError.message)

        val errorMessage =
            manager.getLogPrefix() + StringDecoder.decode("", "") + loadAdError.code + " " + loadAdError.message
        AdSimpleManager.logMessage(context, errorMessage)

        val infoMessage = manager.getLogPrefix() + " " + loadAdError.responseInfo
        AdSimpleManager.logMessage(context, infoMessage)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // The event callback is attached before the ad is stored, so it is already in place by the
        // time showAd can reach this ad.
        interstitialAd.setAdEventCallback(InterstitialEventCallback(context, manager, interstitialAd))
        manager.loading = false
        // Immersive mode is requested only on API level 35 and above.
        if (Build.VERSION.SDK_INT >= 35) {
            interstitialAd.setImmersiveMode(true)
        }

        manager.interstitialAd = interstitialAd
        manager.runOnMainThread(ContextOrBytesCallback(0, manager, context))

        val loadMessage = manager.getLogPrefix() + StringDecoder.decode("", "")
        AdSimpleManager.logMessage(context, loadMessage)

        val infoMessage = manager.getLogPrefix() + " " + interstitialAd.getResponseInfo()
        AdSimpleManager.logMessage(context, infoMessage)
    }
}
