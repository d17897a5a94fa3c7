/*
 * Shows the shared global ad when one is ready; otherwise it starts loading the ad, but only when
 * shouldShow is true.
 */
package app.ads3

import androidx.appcompat.app.AppCompatActivity
import app.ads5.IntGlobalAd

fun globalAdTabChangeCoroutine(activityReference: AppCompatActivity, shouldShow: Boolean) {
    val globalAd = IntGlobalAd
    if (globalAd.isAdReady()) {
        globalAd.showAd(activityReference)
    } else if (shouldShow) {
        globalAd.loadAd(activityReference)
    }

}
