/*
 * Forwards the events of one loaded banner to its holder. Showing and impressions reach the
 * listener on the main thread, and paid events go to revenue logging with the ad's source name.
 * Each click adds to the stored click count and notifies the listener. Once checkDailyCap returns
 * true, the ad is destroyed on the main thread.
 */
package app.ads2

import android.content.Context
import app.ads.AdSimpleManager
import app.ads6.AnimatedAdCard
import strings.StringDecoder
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.common.AdValue

internal class BannerEventCallback(
        private val adHolder: AnimatedAdCard,
        private val context: Context,
        private val ad: BannerAd,
) : BannerAdEventCallback {

    override fun onAdShown() {
        adHolder.notifyAdReady()
        AdSimpleManager.logMessage(
            context,
            adHolder.getLogPrefix() + StringDecoder.decode("", "")
        )
    }

    override fun onAdPaid(value: AdValue) {
        adHolder.logAdRevenue(
            context = context,
            adValue = value,
            adUnitId = adHolder.adUnitId,
            adSourceFromResponse = ad.responseInfo.adSourceName,
            adletName = StringDecoder.decode("", "")
        )
    }

    override fun onAdClicked() {
        // The count is written before checkDailyCap reads it, so the click that reaches the limit
        // already triggers the teardown.
        adHolder.recordImpression(context)
        AdSimpleManager.logMessage(
            context,
            adHolder.getLogPrefix() + StringDecoder.decode("", "")
        )
        adHolder.runOnMainThread { adHolder.listener?.onAdClicked() }
        if (adHolder.checkDailyCap(context)) {
            adHolder.runOnMainThread {
                AdSimpleManager.logMessage(
                    context,
                    adHolder.getLogPrefix() + StringDecoder.decode(
                        "26def76a083dd10e284a0fb5f6b8019d308b16",
                        "6ebeacff70c7c8f73e"
                    )
                )
                adHolder.destroyAd(context)
            }
        }
    }

    override fun onAdImpression() {
        adHolder.runOnMainThread { adHolder.listener?.onAdImpression(context) }
        AdSimpleManager.logMessage(
            context,
            adHolder.getLogPrefix() + StringDecoder.decode("", "")
        )
    }
}
