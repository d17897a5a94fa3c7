/*
 * Waits 300 ms in the calling coroutine, then asks the welcome activity to show its ad.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.WelcomeActivity
import kotlinx.coroutines.delay

class DelayedFullNativeAdCoroutine(val activity: WelcomeActivity) {
    suspend fun run() {
        delay(300L)
        activity.showAd()
    }
}
