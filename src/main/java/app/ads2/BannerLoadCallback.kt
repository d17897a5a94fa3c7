/*
 * Receives the outcome of one banner load. On failure it clears the holder's loading flag and
 * passes the error message to setErrorMessage. On success it stores the ad and its view on the
 * holder, installs refresh and event callbacks, clears loading and calls attachAdTo on the main
 * thread.
 */
package app.ads2

import android.content.Context
import android.widget.FrameLayout
import app.ads.AdSimpleManager
import app.ads6.AnimatedAdCard
import strings.StringDecoder
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback

class BannerLoadCallback(
        private val adHolder: AnimatedAdCard,
        private val bannerView: AdView,
        private val context: Context,
) : AdLoadCallback<BannerAd> {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        adHolder.loading = false
        adHolder.setErrorMessage(adError.message)
        AdSimpleManager.logMessage(
            context,
            adHolder.getLogPrefix() + StringDecoder.decode("", "") + adError.code + " " + adError.message
        )
    }

    override fun onAdLoaded(ad: BannerAd) {
        adHolder.bannerAd = ad
        ad.setBannerAdRefreshCallback(BannerRefreshCallback(context, adHolder))
        // The event callback keeps this ad so that paid events can read the ad source name from
        // its response info.
        ad.setAdEventCallback(BannerEventCallback(adHolder, context, ad))
        adHolder.bannerView = bannerView
        adHolder.loading = false
        // attachAdTo is given a newly created FrameLayout.
        adHolder.runOnMainThread { adHolder.attachAdTo(context, FrameLayout(context)) }
        AdSimpleManager.logMessage(
            context,
            adHolder.getLogPrefix() + StringDecoder.decode("", "")
        )
    }
}
