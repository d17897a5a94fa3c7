/*
 * Runs when the in-app review dialog flow finishes. If the activity is still alive and
 * RateState.isShown is false, it opens the store as a fallback, and it then resets the flag to
 * false; a dead activity leaves the flag untouched.
 */
package app.rate

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.lang.ref.WeakReference
import rateconfig.RateConfig
import store.StoreLauncher

class ReviewCompleteListener(
    val activityRef: WeakReference<Activity>,
    activity: Activity,
    val config: RateConfig,
    startTime: Long
) : OnCompleteListener<Void?> {
    override fun onComplete(it: Task<Void?>) {
        val activity = activityRef.get()
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            if (!RateState.isShown) {
                StoreLauncher.openStore(activity, this.config)
            }
            RateState.isShown = false
        }
    }
}
