package ads

import app.ads5.IntGlobalAd
import app.base2.GlobalAccess

/** Whether the global interstitial may be shown now: ads are on and the ad has loaded. */
object InterstitialAdState {
    val config = Config

    object Config {
        fun isEnabled(): Boolean = GlobalAccess.adsEnabled
    }

    val canShow: Boolean
        get() = config.isEnabled() && IntGlobalAd.isAdReady()
}
