/*
 * Passes a successful task's string result to an UpgradeLambda, with an empty string for null.
 * Failed tasks are ignored, and exceptions from the cast or the callback are printed rather than
 * thrown.
 */
package install.referrer

import app.upgrade.UpgradeLambda
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class StringResultListener(
    private val callback: UpgradeLambda
) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        val callback = callback
        try {
            if (task.isSuccessful) {
                val result = task.result as String?
                callback.invoke(result?.toString() ?: "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
