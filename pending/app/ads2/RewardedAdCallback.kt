package app.ads2

import adsdk.AdValue
import adsdk.FullScreenContentError
import android.content.Context
import app.ads.AdSimpleManager
import strings.StringDecoder
import app.ui.actions.MultiInvoker
import rewarded.RewardedAd
import rewarded.RewardedAdEventCallback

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
        owner.destroyRewardedAd()
        owner.notifyAdReady()
        AdSimpleManager.log(
            context,
            owner.getLogPrefix() + StringDecoder.decode("", "")
        )
    }

    override fun onAdPaid(adValue: AdValue) {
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
        owner.destroyRewardedAd()
        owner.notifyAdReady()
        AdSimpleManager.log(
            context,
            owner.getLogPrefix() + StringDecoder.decode("", "") + fullScreenContentError.message
        )
    }

    override fun onAdClicked() {
        owner.runOnMainThread(DeferredComputation(owner, 0))
        owner.recordImpression(context)
        AdSimpleManager.log(
            context,
            owner.getLogPrefix() + StringDecoder.decode("", "")
        )
    }

    override fun onAdImpression() {
        owner.runOnMainThread(MultiInvoker(owner, 2))
        AdSimpleManager.log(
            context,
            owner.getLogPrefix() + StringDecoder.decode("", "")
        )
    }
}
