/*
 * Reports through callback whether the global interstitial ad is loading: false at once, or true
 * after 300 ms once the screen is resumed. Nothing is called for a finishing or destroyed
 * activity.
 */
package app.base2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import com.android.module.bs.ui.AddBsRecordActivity
import app.ads5.IntGlobalAd
import kotlinx.coroutines.delay

object GlobalInterstitialAdCheck {
	suspend fun check(activity: AddBsRecordActivity, callback: (Boolean) -> Unit) {
		if (!IntGlobalAd.isLoading)  {
			if (!activity.isFinishing && !activity.isDestroyed) {
				callback(false)
			}
		} else {
			delay(300)
			if (activity.isFinishing || activity.isDestroyed) return
			
			activity.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
				callback( true)
			}
		}
	}
	
}
