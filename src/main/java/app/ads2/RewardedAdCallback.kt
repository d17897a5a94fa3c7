/*
 * Forwards the full-screen events of one loaded rewarded ad to its controller and logs each event
 * under the controller's log prefix. Showing sets the global showing flag and marks the controller
 * active. Dismissal and show failure clear that flag, release the ad and call notifyAdReady. Paid
 * events pass the revenue on with the ad unit and response id, while clicks and impressions call
 * the listener's onAdLoaded on the main thread.
 */
package app.ads2

import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import android.content.Context
import app.ads.AdSimpleManager
import strings.StringDecoder
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback

internal class RewardedAdCallback(
    private val owner: RewardedAdController, private val context: Context, private val rewardedAd: RewardedAd
) : RewardedAdEventCallback {
    override fun onAdShowedFullScreenContent() {
        AdState.isAdShowing = true
        owner.setActive(true)
        AdSimpleManager.log(
            context,
            owner.getLogPrefix() + StringDecoder.decode("", "")
        )
    }

    override fun onAdDismissedFullScreenContent() {
        AdState.isAdShowing = false
        // Releasing the ad here resets rewardedAd and loading, so a later loadAd call is not
        // rejected by its loading or already-loaded guard.
        owner.destroyRewardedAd()
        owner.notifyAdReady()
        AdSimpleManager.log(
            context,
            owner.getLogPrefix() + StringDecoder.decode("", "")
        )
    }

    override fun onAdPaid(adValue: AdValue) {
        // The response id comes from the ad this callback was built for, not from the controller's
        // current field.
        owner.logAdRevenue(
            context,
            adValue,
            owner.getAdUnitId(context),
            rewardedAd.getResponseInfo().getResponseId(),
            StringDecoder.decode("", "")
        )
    }

    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
        AdState.isAdShowing = false
        // Same teardown as dismissal, so a failed show leaves the controller ready for a new load.
        owner.destroyRewardedAd()
        owner.notifyAdReady()
        AdSimpleManager.log(
            context,
            owner.getLogPrefix() + StringDecoder.decode("", "") + fullScreenContentError.message
        )
    }

    override fun onAdClicked() {
        // Clicks report through onAdLoaded as impressions do, and they also call recordImpression
        // on the controller.
        owner.runOnMainThread { owner.listener?.onAdLoaded() }
        owner.recordImpression(context)
        AdSimpleManager.log(
            context,
            owner.getLogPrefix() + StringDecoder.decode("", "")
        )
    }

    override fun onAdImpression() {
        owner.runOnMainThread { owner.listener?.onAdLoaded() }
        AdSimpleManager.log(
            context,
            owner.getLogPrefix() + StringDecoder.decode("", "")
        )
    }
}
