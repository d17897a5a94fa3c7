package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MainActivity
import kotlinx.coroutines.launch
import app.permission.PermissionHelper
import startup.StartupTask
import startup.StartupTasks

class MainResumeFunction2(@JvmField val activity: MainActivity) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as Boolean
        p2 as Int
        if (PermissionHelper.isGranted(activity) && activity.currentTab == activity.homeTab) {
            val applicationContext = activity.applicationContext
            StartupTasks.scope.launch(block = StartupTask(applicationContext, null))
        }
        val dialog = activity.permissionDialog
        if (dialog != null && !dialog.isShowing) {
            activity.showNextDialog()
        }
        return Unit
    }
}
