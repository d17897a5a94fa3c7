// Stand-in for the next-gen Mobile Ads SDK's banner: AdView loads a BannerAd through StandInAds and
// shows it as a placeholder box of the requested size; shown, impression and paid are reported
// right after the load.
package com.google.android.libraries.ads.mobile.sdk.banner

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.libraries.ads.mobile.sdk.StandInAds
import com.google.android.libraries.ads.mobile.sdk.common.AdError
import com.google.android.libraries.ads.mobile.sdk.common.AdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo

/** A banner size in dp. */
class AdSize(val width: Int, val height: Int) {
    fun getWidthInPixels(context: Context): Int = (width * context.resources.displayMetrics.density + 0.5f).toInt()
    fun getHeightInPixels(context: Context): Int = (height * context.resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        @JvmStatic
        fun fromWidthAndHeight(width: Int, height: Int): AdSize = AdSize(width, height)
    }
}

class BannerAdRequest(
    adUnitId: String,
    keywords: MutableSet<String>,
    contentUrl: String?,
    customTargeting: MutableMap<String, String>,
    extras: Bundle,
    categoryExclusions: MutableSet<String>,
    neighboringContentUrls: MutableSet<String>,
    adapterExtras: MutableMap<String, Bundle>,
    requestAgent: String?,
    val adSize: AdSize,
    val adSizes: List<AdSize>,
    val autoRefreshSeconds: Int?,
    val collapsible: Boolean,
) : AdRequest(adUnitId, keywords, contentUrl, customTargeting, extras, categoryExclusions, neighboringContentUrls, adapterExtras, requestAgent)

interface BannerAdEventCallback : AdEventCallback {
    fun onAdShown() {}
}

interface BannerAdRefreshCallback {
    fun onAdRefreshed() {}
    fun onAdFailedToRefresh(adError: AdError) {}
}

class BannerAd internal constructor(val responseInfo: ResponseInfo, val adSize: AdSize) {
    var eventCallback: BannerAdEventCallback? = null
        private set
    var refreshCallback: BannerAdRefreshCallback? = null
        private set
    var destroyed = false
        private set
    internal var shown = false

    fun setAdEventCallback(callback: BannerAdEventCallback?) {
        eventCallback = callback
    }

    fun setBannerAdRefreshCallback(callback: BannerAdRefreshCallback?) {
        refreshCallback = callback
    }

    fun destroy() {
        destroyed = true
        eventCallback = null
        refreshCallback = null
    }
}

/** The view a banner shows in; it holds the placeholder once its ad has loaded. */
class AdView(context: Context) : FrameLayout(context) {
    var adView: BannerAd? = null

    fun loadAd(request: BannerAdRequest, callback: AdLoadCallback<BannerAd>) {
        StandInAds.answer(request.adUnitId, { BannerAd(it, request.adSize) }, { ad ->
            adView = ad
            removeAllViews()
            val box = StandInAds.placeholder(context)
            box.setOnClickListener { ad.eventCallback?.onAdClicked() }
            addView(box, LayoutParams(request.adSize.getWidthInPixels(context), request.adSize.getHeightInPixels(context)))
            callback.onAdLoaded(ad)
            // The placeholder renders at once: shown, impression and paid follow the load.
            StandInAds.post {
                if (!ad.shown && !ad.destroyed) {
                    ad.shown = true
                    ad.eventCallback?.let {
                        it.onAdShown()
                        it.onAdImpression()
                        it.onAdPaid(StandInAds.paidValue())
                    }
                }
            }
        }, callback::onAdFailedToLoad)
    }

    /** Stops the view from showing further ads. */
    fun detach() {
        adView?.setAdEventCallback(null)
    }

    fun release() {
        adView = null
    }
}
