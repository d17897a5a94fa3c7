/*
 * Writes one feedback log line each time an activity is created, resumed or destroyed. It only
 * acts once registered as the application's lifecycle callbacks. Start, pause, stop and state
 * saving write nothing.
 */
package app.crash

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Puts each activity's creation, resume and end into the feedback log. */
object ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {
    /**
     * For example, a resumed MainActivity logs "MainActivity onResume", which FeedbackLogger
     * prefixes with the current time in milliseconds.
     */
    private fun log(activity: Activity, event: String) =
        FeedbackLogger.log(activity.applicationContext, "${activity.javaClass.simpleName} $event")

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = log(activity, "onCreate")
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) = log(activity, "onResume")
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) = log(activity, "onDestroy")
}
