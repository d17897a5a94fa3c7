/*
 * Receives events for one loaded native ad and relays them to its NativeAdManager. A paid event
 * goes to logAdRevenue with the ad unit and response id. A click calls the listener's onAdClosed
 * on the main thread and then recordImpression; if checkDailyCap then returns true, it posts a
 * MultiCallback. An impression posts a DeferredComputation, and clicks and impressions are both
 * logged with the manager's prefix.
 */
package app.ads2

import android.content.Context
import app.ads.AdSimpleManager
import strings.StringDecoder
import app.ads2.DeferredComputation
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

/**
 * 原生广告事件回调：展示/点击/收益
 */
class NativeAdEventCallback(
    val manager: NativeAdManager,
    val context: Context,
    val nativeAd: NativeAd
) : com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback {

    override fun onAdPaid(adValue: AdValue) {
        val adUnitId = manager.getAdUnitId(context)
        val responseId = nativeAd.getResponseInfo().responseId
        manager.logAdRevenue(
            context,
            adValue,
            adUnitId,
            responseId,
            StringDecoder.decode("", "")
        )
    }

    override fun onAdClicked() {
        manager.runOnMainThread { manager.listener?.onAdClosed() }

        val logMessage = manager.getLogPrefix() + StringDecoder.decode("", "")
        AdSimpleManager.logMessage(context, logMessage)

        manager.recordImpression(context)
        // The check runs after recordImpression has already run for this click.
        if (manager.checkDailyCap(context)) {
            manager.runOnMainThread(MultiCallback(0, manager, context))
        }
    }

    override fun onAdImpression() {
        //广告展示事件回调
        manager.runOnMainThread(DeferredComputation(manager, 0))

        val logMessage = manager.getLogPrefix() + StringDecoder.decode("", "")
        AdSimpleManager.logMessage(context, logMessage)
    }
}
