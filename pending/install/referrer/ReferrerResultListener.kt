/*
 * Forwards a finished task's string result to a QueryCallback, passing an empty string for a null
 * result and nothing when the task failed.
 */
package install.referrer

import app.query.QueryCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ReferrerResultListener(
    private val callback: QueryCallback
) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            val result = task.result as String?
            callback.invoke(result ?: "")
        }
    }
}
