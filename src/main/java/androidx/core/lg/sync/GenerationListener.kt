/*
 * Resumes the coroutine with the generation taken from a successful task's i_2 result. It resumes
 * with an empty string when the task failed or the result or its value is null.
 */
package androidx.core.lg.sync

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.i_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GenerationListener<TResult>(private val cont: Continuation<String>): OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        val generation = if (task.isSuccessful) {
            (task.result as i_2?)?.a ?: ""
        } else {
            ""
        }
        cont.resume(generation)
    }
}
