// Stand-in for the next-gen Mobile Ads SDK's native ads: NativeAdLoader answers through StandInAds
// with a placeholder ad (headline, body, call to action, a solid icon and a placeholder media view);
// NativeAdView (NativeAdView.java) reports the impression when it is attached with a registered ad, and a click on it.
package com.google.android.libraries.ads.mobile.sdk.nativead

import com.google.android.libraries.ads.mobile.sdk.StandInAds
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement
import com.google.android.libraries.ads.mobile.sdk.common.AdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

interface NativeAdEventCallback : AdEventCallback

interface NativeAdLoaderCallback {
    fun onNativeAdLoaded(ad: NativeAd) {}
    fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

class MediaContent(val aspectRatio: Float)

class NativeAdRequest private constructor(
    adUnitId: String,
    val nativeAdTypes: List<NativeAd.NativeAdType>,
    val mediaAspectRatio: NativeAd.NativeMediaAspectRatio,
    val adChoicesPlacement: AdChoicesPlacement,
) : AdRequest(adUnitId) {
    class Builder(private val adUnitId: String, private val nativeAdTypes: List<NativeAd.NativeAdType>) {
        private var mediaAspectRatio = NativeAd.NativeMediaAspectRatio.UNKNOWN
        private var adChoicesPlacement = AdChoicesPlacement.TOP_RIGHT

        fun setMediaAspectRatio(ratio: NativeAd.NativeMediaAspectRatio) = apply { mediaAspectRatio = ratio }
        fun setAdChoicesPlacement(placement: AdChoicesPlacement) = apply { adChoicesPlacement = placement }
        fun build() = NativeAdRequest(adUnitId, nativeAdTypes, mediaAspectRatio, adChoicesPlacement)
    }
}

object NativeAdLoader {
    @JvmStatic
    fun load(request: NativeAdRequest, callback: NativeAdLoaderCallback) {
        val ratio = if (request.mediaAspectRatio == NativeAd.NativeMediaAspectRatio.PORTRAIT) 0.75f else 16f / 9f
        StandInAds.answer(request.adUnitId, { NativeAd(it, MediaContent(ratio)) }, callback::onNativeAdLoaded, callback::onAdFailedToLoad)
    }
}

