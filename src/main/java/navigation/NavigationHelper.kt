package navigation

import android.app.Activity
import app.ads5.IntGlobalAd

/** Steps taken before a screen is opened from a list. */
object NavigationHelper {
    /** Loads the global interstitial that the opened screen shows when it is left. */
    fun beforeStart(activity: Activity) {
        if (!IntGlobalAd.isReady()) IntGlobalAd.loadAd(activity)
    }
}
