/*
 * Receives full-screen events for one shown interstitial and reports them back to its
 * InterstitialAdManager. A show sets AdState.isAdShowing and marks the manager active. A dismissal
 * and a failed show both clear that flag, destroy the ad through destroyAd and call notifyAdReady.
 * A paid event passes the value, ad unit and response id to logAdRevenue, and every other event
 * writes a prefixed message through AdSimpleManager.logMessage.
 */
package app.ads2

import android.content.Context
import app.ads.AdSimpleManager
import app.ads2.InterstitialAdManager
import strings.StringDecoder
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback

/**
 * 插页广告事件回调：展示/关闭/点击/收益
 */
class InterstitialEventCallback(
    val context: Context,
    val manager: InterstitialAdManager,
    val interstitialAd: InterstitialAd
) : InterstitialAdEventCallback {

    override fun onAdShowedFullScreenContent() {
        val logMessage = manager.getLogPrefix() + StringDecoder.decode("", "")
        AdSimpleManager.logMessage(context, logMessage)

        AdState.isAdShowing = true
        manager.setActive(true)
    }

    override fun onAdDismissedFullScreenContent() {
        val logMessage = manager.getLogPrefix() + StringDecoder.decode("", "")
        AdSimpleManager.logMessage(context, logMessage)

        System.currentTimeMillis()  // 返回值未使用

        AdState.isAdShowing = false
        // destroyAd drops the ad reference and resets loading, so isAdLoaded turns false and a
        // later loadAd can request a new ad.
        manager.destroyAd()
        manager.notifyAdReady()
    }

    override fun onAdPaid(adValue: AdValue) {
        val adUnitId = manager.getAdUnitId(context)
        val responseId = interstitialAd.getResponseInfo().responseId
        manager.logAdRevenue(
            context, adValue, adUnitId,
            responseId, StringDecoder.decode("", "")
        )
    }

    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
        // The logged text is the prefix, the decoded text, the SDK error code, a space and the
        // error message.
        val logMessage =
            manager.getLogPrefix() + StringDecoder.decode("", "") + fullScreenContentError.code + " " + fullScreenContentError.message
        AdSimpleManager.logMessage(context, logMessage)

        System.currentTimeMillis()  // 返回值未使用

        AdState.isAdShowing = false
        // A failed show takes the same cleanup path as a dismissal, so it also frees the manager
        // to load again.
        manager.destroyAd()
        manager.notifyAdReady()
    }

    override fun onAdClicked() {
        manager.runOnMainThread { manager.listener?.onAdClosed() }

        val logMessage = manager.getLogPrefix() + StringDecoder.decode("", "")
        AdSimpleManager.logMessage(context, logMessage)

        // recordImpression is called from the click handler; onAdImpression does not call it.
        manager.recordImpression(context)
    }

    override fun onAdImpression() {
        manager.runOnMainThread { manager.listener?.onAdLoaded() }

        val logMessage = manager.getLogPrefix() + StringDecoder.decode("", "")
        AdSimpleManager.logMessage(context, logMessage)
    }
}
