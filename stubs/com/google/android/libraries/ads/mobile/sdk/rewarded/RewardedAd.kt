// Stand-in for the next-gen Mobile Ads SDK's rewarded ad: loads through StandInAds, shows a
// full-screen placeholder and grants its reward when the placeholder is closed after being shown.
package com.google.android.libraries.ads.mobile.sdk.rewarded

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.StandInAds
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo

class RewardItem(val amount: Int, val type: String)

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(item: RewardItem)
}

interface RewardedAdEventCallback : FullScreenContentEventCallback

class RewardedAd private constructor(private val responseInfo: ResponseInfo) {
    private var eventCallback: RewardedAdEventCallback? = null
    var immersiveMode = false
        private set

    fun getResponseInfo(): ResponseInfo = responseInfo

    fun setAdEventCallback(callback: RewardedAdEventCallback?) {
        eventCallback = callback
    }

    fun setImmersiveMode(immersive: Boolean) {
        immersiveMode = immersive
    }

    /** The reward is earned when the user closes the shown ad, before the dismissed callback. */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        StandInAds.showFullScreen(activity, { eventCallback }) { listener.onUserEarnedReward(RewardItem(1, "reward")) }
    }

    fun destroy() {
        eventCallback = null
    }

    companion object {
        @JvmStatic
        fun load(request: AdRequest, callback: AdLoadCallback<RewardedAd>) {
            StandInAds.answer(request.adUnitId, ::RewardedAd, callback::onAdLoaded, callback::onAdFailedToLoad)
        }
    }
}
