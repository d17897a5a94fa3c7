package app.ads2

import android.app.Activity
import app.ads.AdInitCallback
import app.ads.AdSimpleManager
import app.check.AppValidator
import strings.StringDecoder
import rewarded.RewardItem
import rewarded.RewardListener
import rewarded.RewardedAd

internal abstract class RewardedAdController : BaseAdManager() {

    var rewardedAd: RewardedAd? = null
    var callback: AdInitCallback? = null

    fun destroyRewardedAd() {
        rewardedAd?.setAdEventCallback(null)
        rewardedAd?.destroy()
        rewardedAd = null
        loading = false
    }

    fun loadAd(activity: Activity) {
        AppValidator.verifyPackage(activity)
        if (loading || rewardedAd != null)
            return

        val app = activity.applicationContext
        if (checkDailyCap(app)) {
            recordLoad(app)
            return
        }
        loading = true
        runWhenInitialized(InitTask(0, this, app))
    }

    fun showAd(activity: Activity) {
        val context = activity.applicationContext
        try {

            rewardedAd?.let {
                it.show(activity, object : RewardListener {
                    override fun onUserEarnedReward(item: RewardItem) {
                        AdSimpleManager.log(
                            context,
                            getLogPrefix() + StringDecoder.decode("", "")
                        )
                        runOnMainThread(LazyValueProvider(this@RewardedAdController,0))
                    }

                })
                AdState.isAdShowing = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            destroyRewardedAd()
            setActive(false)
            e.printStackTrace()
            AdState.isAdShowing = false
        }
    }
}
