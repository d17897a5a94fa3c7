/*
 * Receives the outcome of a rewarded ad load for its controller. On failure it clears loading,
 * releases any held ad, and stores and logs the error code and message. On success it stores the
 * ad, clears loading, posts a ContextOrBytesCallback to the main thread and attaches a
 * RewardedAdCallback, so later full-screen events reach the controller.
 */
package app.ads2

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import android.content.Context
import android.os.Build
import app.ads.AdSimpleManager
import strings.StringDecoder
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd

internal class RewardedAdLoadCallback2(
    private val owner: RewardedAdController,
    private val context: Context,
) : AdLoadCallback<RewardedAd> {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        owner.apply { loading = false;destroyRewardedAd()
            setErrorMessage(adError.message)
            AdSimpleManager.log(
                context,
                getLogPrefix() + StringDecoder.decode("", "") + adError.code + StringDecoder.decode("", "") + adError.message
            )
        }
    }

    override fun onAdLoaded(ad2: RewardedAd) {
        val ad = ad2 as RewardedAd
        owner.apply {
            // Immersive mode is turned on only on API level 35 and above.
            if (Build.VERSION.SDK_INT >= 35) {
                ad.setImmersiveMode(true)
            }
            // With rewardedAd set, loadAd keeps returning early after loading is cleared on the
            // next line.
            rewardedAd = ad
            loading = false
            runOnMainThread(ContextOrBytesCallback(0, owner, context))
            AdSimpleManager.log(context, getLogPrefix() + StringDecoder.decode("", ""))
            // The event callback is attached only after the ad is stored, and it gets the ad
            // itself for revenue reporting.
            ad.setAdEventCallback(RewardedAdCallback(owner, context, ad))
        }
    }
}
