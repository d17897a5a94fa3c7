/*
 * Runs on a result callback from the main screen. It starts the notification coroutine when
 * permission is held and the selected tab is the start tab. It then reopens the update flow if an
 * update dialog exists but is not showing.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MainActivity
import kotlinx.coroutines.launch
import app.permission.NotificationPermissionHelper
import notifications.AdNotifyCoroutine
import notifications.KnowledgeNotifier

class MainResumeFunction2(@JvmField val activity: MainActivity) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as Boolean
        p2 as Int
        if (NotificationPermissionHelper.hasPermission(activity) && activity.fragment.selectedTab == activity.startTab) {
            val applicationContext = activity.applicationContext
            // The coroutine receives the application context instead of the activity.
            KnowledgeNotifier.scope.launch { AdNotifyCoroutine(applicationContext).invoke() }
        }
        val dialog = activity.updateDialog
        if (dialog != null && !dialog.isShowing) {
            activity.goToUpdate()
        }
        return Unit
    }
}
