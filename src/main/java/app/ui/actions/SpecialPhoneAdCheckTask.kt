/*
 * Waits 2.5 seconds on one manufacturer and 1 second on all others. Then, if the splash activity
 * still allows an ad, it queues ShowAdImmediatelyTask to run once the activity is resumed.
 */
package app.ui.actions

import android.os.Build
import androidx.lifecycle.lifecycleScope
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity
import strings.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.Locale

class SpecialPhoneAdCheckTask(
    val activity: SplashActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Locale.ROOT keeps the lowercasing independent of the device language.
        val lowerCase = Build.MANUFACTURER.lowercase(Locale.ROOT)

        // Some manufacturers get a longer wait before the ad is shown.
        if (lowerCase == StringDecoder.decode("", "")) {
            delay(2500L)
        } else {
            delay(1000L)
        }
        if (activity.canShowAd) {
            activity.lifecycleScope.launchWhenResumed(ShowAdImmediatelyTask(activity))
        }
    }
}
