/*
 * Lifecycle callbacks keep CurrentActivityHolder pointing at the latest created or resumed
 * activity and report screen names: creation goes to the tracker, and resumes are sent through the
 * tracker's messenger. Other lifecycle events do nothing.
 */
package app.startup.bridge

import android.app.Activity
import android.app.Application
import android.os.Bundle
import reply.ReplyHandler
import strings.StringDecoder

class ScreenTrackingCallbacks(private val tracker: ActionCallback) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        CurrentActivityHolder.currentActivity = activity
        val activityName = activity.javaClass.simpleName
        // The activity is stored as current before this check, so a skipped activity is only left
        // out of creation tracking.
        if (activity.javaClass.simpleName == StringDecoder.decode("", "")) return
        // The boolean tells the tracker whether the activity is being recreated from saved state.
        tracker.onActivityCreated(activityName, savedInstanceState != null, ServiceFactory(0))
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        CurrentActivityHolder.currentActivity = activity
        val activityName = activity.javaClass.simpleName
        val callback = AdviceSection(0)
        val channelName = StringDecoder.decode("", "")
        // Sends the resumed screen name over the message channel.
        nf.b_2(tracker.messenger, channelName, ActionCallback.codec, null)
            .a(listOf(activityName), ReplyHandler(callback))
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
