package appupdate

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo as AdviceSection

class UpdateCompleteListener : OnCompleteListener<AdviceSection> {
    override fun onComplete(task: Task<AdviceSection>) {
        AppUpdateHelper.currentApp
    }
}
