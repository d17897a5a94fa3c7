/*
 * Requests notification permission after an accepted dialog result, but only when it is not
 * already granted, and a declined result does nothing.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MainActivity
import app.permission.NotificationPermissionHelper

class MainShowFromFunction2(@JvmField val activity: MainActivity) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val accepted = p1 as Boolean
        p2 as String
        if (accepted) {
            if (!NotificationPermissionHelper.hasPermission(activity)) {
                NotificationPermissionHelper.requestWithFallback(activity)
            }
        }
        return Unit
    }
}
