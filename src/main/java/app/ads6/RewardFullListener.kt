/*
 * Listener that NewResultRewardAd registers on IntRewardAd. A click locks ads. Failure and
 * impression reset rewardState and report through the stored callbacks with code 1. A failure
 * reaches both resultCallback and errorCallback.
 */
package app.ads6

import android.content.Context
import app.ads.AdCallbackAdapter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class RewardFullListener : AdCallbackAdapter() {
    override fun onAdClicked() {
        NewResultRewardAd.notifyAdLockState()
    }

    override fun onAdFailed(message: String?) {
        MainScope().launch { NewResultRewardAd.rewardState.emit(false) }
        NewResultRewardAd.resultCallback?.invoke(false, 1)
        NewResultRewardAd.errorCallback?.invoke(1)
    }

    override fun onAdImpression(context: Context?) {
        MainScope().launch { NewResultRewardAd.rewardState.emit(false) }
        NewResultRewardAd.resultCallback?.invoke(true, 1)
    }

    override fun onConsentChanged(consented: Boolean) {}
}
