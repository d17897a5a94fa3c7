package app.ads5

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ads.AdCallbackAdapter
import app.ads.AdInitCallback
import app.ads2.RewardedAdController
import app.util.AdIds
import app.util.AdKeyResolver
import app.util.AppContextProvider
import app.util.CollectionUtils
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd

/**
 * The rewarded ad that unlocks an AI doctor reply: [rewardCallback] runs only when the reward is
 * earned, [loadCallback] hears how the load went; [showWithDelay] shows a loaded ad on the chat
 * screen for the reply [rewardQaId].
 */
object RewardChatAd : RewardedAdController() {
    private const val SHOW_DELAY_MS = 300L

    /** The chat screen the ad shows on; cleared when that screen goes. */
    @JvmField
    var activity: Activity? = null

    /** The reply that the pending reward unlocks. */
    @JvmField
    var rewardQaId: Long = 0L

    private var rewardPending = false

    /** True from a load's success until the ad was shown or could not be. */
    val isRewardPending: Boolean
        get() = rewardPending

    fun setRewardPending(pending: Boolean) {
        rewardPending = pending
    }

    val instance: RewardChatAd
        get() = this

    val isLoading: Boolean
        get() = loading

    val pendingAd: RewardedAd?
        get() = rewardedAd

    var rewardCallback: AdInitCallback?
        get() = callback
        set(value) {
            callback = value
        }

    var loadCallback: AdCallbackAdapter?
        get() = listener
        set(value) {
            listener = value
        }

    fun showWithDelay(activity: Activity, qaId: Long) {
        this.activity = activity
        rewardQaId = qaId
        Handler(Looper.getMainLooper()).postDelayed({
            val host = this.activity
            if (host != null && !host.isFinishing && !host.isDestroyed && rewardedAd != null) {
                showAd(host)
            }
            rewardPending = false
        }, SHOW_DELAY_MS)
    }

    override fun getAdUnitId(context: Context): String {
        val debug = AppContextProvider.isDebug
        val resolved = AdKeyResolver.resolve(
            context, AdIds.appId(), if (debug) AdIds.getRewardTestKey() else AdIds.getRewardKey()
        )
        if (resolved.isNotEmpty()) return CollectionUtils.first(resolved.values)
        return if (debug) AdIds.getRewardTestAdUnitId() else AdIds.getRewardAdUnitId()
    }

    override fun getLogPrefix(): String = "reward_chat"
}
