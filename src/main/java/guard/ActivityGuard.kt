package guard

import android.app.Activity
import app.startup.bridge.CurrentActivityHolder

/** Keeps the screen that is being set up as the app's current activity. */
object ActivityGuard {
    fun attach(activity: Activity) {
        CurrentActivityHolder.currentActivity = activity
    }
}
