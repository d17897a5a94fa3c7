/*
 * Runs the rewarded ad behind a result screen, with IntRewardAd as fallback. showRewardedAd stores
 * the two callbacks and sets rewardState true. The listener built in init and RewardFullListener
 * later invoke those callbacks and set rewardState false. When the init callback completes,
 * notifyAdLockState runs.
 */
package app.ads6

import android.app.Activity
import android.content.Context
import app.ads.AdCallbackAdapter
import app.util.AdIds
import app.ads.AdInitCallback
import app.util.AdKeyResolver
import app.ads2.RewardedAdController
import app.alarm.UserPrefs
import app.callbacks2.ActivityLambda
import app.callbacks2.ResultLambda
import app.ads5.IntRewardAd
import app.util.AppContextProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object NewResultRewardAd : RewardedAdController() {

    val adLockState = MutableStateFlow(false)
    /**
     * True while a request is pending; every result or failure path resets it to false.
     */
    val rewardState = MutableStateFlow(false)

    var resultCallback: ResultLambda? = null
    var errorCallback: ActivityLambda? = null

    init {
        listener = object : AdCallbackAdapter() {
            // With no errorCallback a failure just reports (false, 0); otherwise the IntRewardAd
            // fallback is checked: (true, 1) if it is ready, else errorCallback(0).
            override fun onAdFailed(message: String?) {
                if (errorCallback == null) {
                    MainScope().launch { rewardState.emit(false) }
                    resultCallback?.invoke(false, 0)
                } else {
                    // Registered first so the fallback's later events reach the same stored
                    // callbacks.
                    RewardFullListener().apply { IntRewardAd.setRewardFullListener(this) }
                    if (IntRewardAd.isAdAvailable()) {
                        MainScope().launch { rewardState.emit(false) }
                        resultCallback?.invoke(true, 1)
                    } else {
                        MainScope().launch { rewardState.emit(false) }
                        errorCallback?.invoke(0)
                    }
                }
            }

            // Across these listeners the second argument is 0 on rewarded-ad paths and 1 on
            // fallback paths.
            override fun onAdImpression(context: Context?) {
                MainScope().launch { rewardState.emit(false) }
                resultCallback?.invoke(true, 0)
            }

            override fun onConsentChanged(consented: Boolean) {}
        }

        callback = object : AdInitCallback {
            override fun onComplete() {
                notifyAdLockState()
            }
        }
    }

    /**
     * Persists adLocked in UserPrefs, then emits true; runs on init completion and on fallback
     * clicks.
     */
    fun notifyAdLockState() {
        UserPrefs.instance.adLocked = true
        MainScope().launch { adLockState.emit(true) }
    }

    /**
     * Asks for the rewarded ad of a result screen: [resultCallback] hears whether one is there (or its
     * interstitial fallback), [errorCallback] gets the error code when neither is.
     */
    fun showRewardedAd(activity: Activity, resultCallback: ResultLambda?, errorCallback: ActivityLambda?) {
        // Stored on the object, so a later call replaces an earlier caller's callbacks.
        this.resultCallback = resultCallback
        this.errorCallback = errorCallback
        loadRewardAd()
        // An ad already held is reported at once via the impression path; this method never shows
        // it itself.
        if (rewardedAd != null) {
            listener?.onAdImpression(activity.applicationContext)
        } else {
            loadAd(activity)
        }
    }

    fun loadRewardAd() {
        MainScope().launch { rewardState.emit(true) }
    }

    /**
     * Debug uses the test key and id, release the release ones; a resolved value beats the fixed
     * id.
     */
    override fun getAdUnitId(context: Context): String {
        val debug = AppContextProvider.isDebug()
        var id: String
        if (debug) {
            val testId = AdIds.getRewardTestAdUnitId()
            val appId = AdIds.appId()
            val key = AdIds.getRewardTestKey()
            val resolved = AdKeyResolver.resolve(context, appId, key)
            id = if (resolved.isNotEmpty()) {
                resolved.values.first()
            } else {
                testId
            }
        } else {
            val releaseId = AdIds.getRewardAdUnitId()
            val appId = AdIds.appId()
            val key = AdIds.getRewardKey()
            val resolved = AdKeyResolver.resolve(context, appId, key)
            id = if (resolved.isNotEmpty()) {
                resolved.values.first()
            } else {
                releaseId
            }
        }
        return id
    }

    override fun getLogPrefix(): String = "reward_result"
}
