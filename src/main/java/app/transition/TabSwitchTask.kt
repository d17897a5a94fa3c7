package app.transition

import app.ads5.IntGlobalAd
import app.base.ScreenHolder
import ads.InterstitialAdState
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the main screen switches to another tab: on one of the three tabs it loads the global
 * interstitial (loaded on the main screens, shown on the next screen) when ads are on and none is
 * ready or loading.
 */
class TabSwitchTask(private val activity: ScreenHolder, private val validTab: Boolean) {
    suspend fun invoke(scope: CoroutineScope) {
        if (!validTab || !InterstitialAdState.config.isEnabled()) return
        if (IntGlobalAd.isAdReady() || IntGlobalAd.isLoading || activity.isFinishing) return
        IntGlobalAd.loadAd(activity)
    }
}
