/*
 * Completion listener attached last in checkForUpdate; it does not look at the task, since the
 * other listeners deliver the result.
 */
package appupdate

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo

class UpdateCompleteListener : OnCompleteListener<AppUpdateInfo> {
    override fun onComplete(task: Task<AppUpdateInfo>) {
        AppUpdateHelper.currentApp
    }
}
