package app.base

import android.app.Activity

/** The app's live activities, oldest first; [lifecycle.ActivityLifecycleTracker] keeps it. */
object ActivityStack {
    @JvmField
    val activities: MutableList<Activity> = mutableListOf()

    /** Finishes every live activity of class [cls]. */
    @JvmStatic
    fun finishActivity(cls: Class<out Activity>) {
        synchronized(ActivityStack::class.java) {
            activities.filter { it.javaClass == cls && !it.isFinishing }.forEach { it.finish() }
        }
    }
}
