/*
 * Holds the latest activity set by the lifecycle callbacks.
 */
package app.startup.bridge

import android.annotation.SuppressLint
import android.app.Activity

@SuppressLint("StaticFieldLeak")
object CurrentActivityHolder {
    var currentActivity: Activity? = null
}
