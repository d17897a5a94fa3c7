// Stand-in for the next-gen Mobile Ads SDK's interstitial ad: loads through StandInAds and shows a
// full-screen placeholder.
package com.google.android.libraries.ads.mobile.sdk.interstitial

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.StandInAds
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo

interface InterstitialAdEventCallback : FullScreenContentEventCallback

class InterstitialAd private constructor(private val responseInfo: ResponseInfo) {
    private var eventCallback: InterstitialAdEventCallback? = null
    var immersiveMode = false
        private set

    fun getResponseInfo(): ResponseInfo = responseInfo

    fun setAdEventCallback(callback: InterstitialAdEventCallback?) {
        eventCallback = callback
    }

    /**
     * This stub only stores the flag, which showFullScreen never reads, whereas the SDK shows the
     * ad in immersive mode.
     */
    fun setImmersiveMode(immersive: Boolean) {
        immersiveMode = immersive
    }

    fun show(activity: Activity) {
        StandInAds.showFullScreen(activity, { eventCallback })
    }

    fun destroy() {
        eventCallback = null
    }

    companion object {
        @JvmStatic
        fun load(request: AdRequest, callback: AdLoadCallback<InterstitialAd>) {
            StandInAds.answer(request.adUnitId, ::InterstitialAd, callback::onAdLoaded, callback::onAdFailedToLoad)
        }
    }
}
