/*
 * Keeps ActivityStack.activities in step with activity creation and destruction. Only those two
 * callbacks act; the others are empty.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.base.ActivityStack

/** Adds each created activity to [ActivityStack] and removes it when it is destroyed. */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Adds and removes both lock on the ActivityStack class, so the two updates here never
        // interleave on the shared list.
        synchronized(ActivityStack::class.java) {
            ActivityStack.activities.add(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        synchronized(ActivityStack::class.java) {
            ActivityStack.activities.remove(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
