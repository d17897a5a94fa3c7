/*
 * Continues the in-app review once the review-info request completes. With a ReviewInfo, it either
 * finishes at once or launches the Play Core dialog wrapper activity and waits on a task that the
 * result receiver is meant to complete; either way the task goes to ReviewCompleteListener. A
 * missing ReviewInfo or a failed request opens the store instead, and a cancelled request does
 * nothing. All of this runs only while the weakly held activity is alive.
 */
package app.rate

import android.app.Activity
import android.content.Intent
import cb.ReviewException
import cb.ReviewInfo
import cb.e_2
import cb.f_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import java.lang.ref.WeakReference
import rateconfig.RateConfig
import store.StoreLauncher

class ReviewFlowCompleteListener(
    val activityRef: WeakReference<Activity>,
    val reviewManager: f_2,
    val config: RateConfig,
    val startTime: Long
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        val activity = activityRef.get()
        // A dead, finishing or destroyed activity ends the flow without opening anything, because
        // both paths need a live activity.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            if (task.isSuccessful) {
                val reviewInfo: ReviewInfo? = task.result
                if (reviewInfo != null) {
                    val manager = reviewManager
                    // When reviewInfo.b() is true, no dialog is launched and an already completed
                    // task is used, so ReviewCompleteListener runs immediately.
                    val task2: Task<Void?> = if (reviewInfo.b()) {
                        Tasks.forResult(null)
                    } else {
                        val context = activity
                        // The wrapper activity receives the confirmation extra from
                        // reviewInfo.a(), the current system UI visibility flags, and a result
                        // receiver built from the manager's b and the completion source.
                        val intent = Intent(context, PlayCoreDialogWrapperActivity::class.java)
                        intent.putExtra("confirmation_intent", reviewInfo.a())
                        intent.putExtra("window_flags", context.window.decorView.windowSystemUiVisibility)
                        val source = TaskCompletionSource<Void?>()
                        var e = manager
                        intent.putExtra("result_receiver", e_2(e.b, source))
                        context.startActivity(intent)
                        // This task is the one ReviewCompleteListener waits on, so the store
                        // fallback runs only after the receiver completes it.
                        source.task
                    }
                    task2.addOnCompleteListener(ReviewCompleteListener(activityRef, activity, config, startTime))
                } else {
                    try {
                        val exception = task.exception
                        if (exception is ReviewException) {
                            val errorCode = (exception as ReviewException).errorCode
                        }
                    } catch (e: Exception) {
                    }
                    // A successful request that yields no ReviewInfo also falls back to the store.
                    StoreLauncher.openStore(activity, config)
                }
            } else if (!task.isCanceled) {
                StoreLauncher.openStore(activity, config)
            }
        }
    }
}
