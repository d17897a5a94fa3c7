// Stand-in for Google's next-gen Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), common
// types: ad values, errors, response info, load and event callbacks, requests. Only the members that
// the app calls; loads are answered by StandInAds.
package com.google.android.libraries.ads.mobile.sdk.common

import android.os.Bundle

enum class PrecisionType { UNKNOWN, ESTIMATED, PUBLISHER_PROVIDED, PRECISE }

/** The paid value of one impression, in micros of [currencyCode]. */
class AdValue(val valueMicros: Long, val currencyCode: String, val type: PrecisionType)

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String, val responseInfo: ResponseInfo? = null) : AdError(code, message) {
    override fun toString(): String = "LoadAdError(code=$code, message=$message)"
}

class FullScreenContentError(code: Int, message: String) : AdError(code, message)

interface AdLoadCallback<T> {
    fun onAdLoaded(ad: T) {}
    fun onAdFailedToLoad(adError: LoadAdError) {}
}

interface AdEventCallback {
    fun onAdImpression() {}
    fun onAdClicked() {}
    fun onAdPaid(value: AdValue) {}
}

interface FullScreenContentEventCallback : AdEventCallback {
    fun onAdShowedFullScreenContent() {}
    fun onAdDismissedFullScreenContent() {}
    fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {}
}

enum class AdChoicesPlacement { TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT }

/** A request for one ad of the unit [adUnitId]. */
open class AdRequest(
    val adUnitId: String,
    val keywords: MutableSet<String> = mutableSetOf(),
    val contentUrl: String? = null,
    val customTargeting: MutableMap<String, String> = mutableMapOf(),
    val extras: Bundle = Bundle(),
    val categoryExclusions: MutableSet<String> = hashSetOf(),
    val neighboringContentUrls: MutableSet<String> = hashSetOf(),
    val adapterExtras: MutableMap<String, Bundle> = mutableMapOf(),
    val requestAgent: String? = null,
)

/** Settings that apply to every request. */
class RequestConfiguration(
    val maxAdContentRating: MaxAdContentRating,
    val testDeviceIds: List<String>,
    val tagForChildDirectedTreatment: TagForChildDirectedTreatment,
) {
    enum class MaxAdContentRating { MAX_AD_CONTENT_RATING_UNSPECIFIED, MAX_AD_CONTENT_RATING_G, MAX_AD_CONTENT_RATING_PG, MAX_AD_CONTENT_RATING_T, MAX_AD_CONTENT_RATING_MA }
    enum class TagForChildDirectedTreatment { DEFAULT, FALSE, TRUE }
}
