/*
 * Shows a ready splash ad, preferring SplashFragmentA over SplashFragmentB. It marks the activity
 * as having shown an ad even when neither was ready and nothing appeared.
 */
package app.ui.actions

import app.ads6.SplashFragmentA
import app.ads6.SplashFragmentB
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity
import kotlinx.coroutines.CoroutineScope

class ShowAdImmediatelyTask(
    val activity: SplashActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (SplashFragmentA.instance.isReady()) {
            SplashFragmentA.instance.show(activity)
        } else if (SplashFragmentB.instance.isReady()) {
            SplashFragmentB.instance.show(activity)
        }
        activity.hasShownAd = true
    }
}
