package install.referrer

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Hands the Firebase installation id (null when the task failed) to [onId]. */
class InstallationIdListener(private val onId: (String?) -> Unit) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        onId(if (task.isSuccessful) task.result else null)
    }
}

/** Hands the Firebase Analytics app instance id (null when the task failed) to [onId]. */
class AppInstanceIdListener(private val onId: (String?) -> Unit) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        onId(if (task.isSuccessful) task.result else null)
    }
}
