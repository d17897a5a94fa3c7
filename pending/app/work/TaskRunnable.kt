/*
 * Runs one of several actions chosen by `type`. Type 0 does the start-up of a
 * ConstraintTrackingWorker. It reads the delegate class name from input data, creates that worker,
 * and loads its work spec. It then checks that worker's constraints with a ConstraintsTracker, and
 * either starts the delegate or completes b.future with Failure or Retry. Once started, the
 * delegate's result future is chained back through ResultRunnable type 0. Type 2 sizes a spacer
 * view from an anchor view's position, and the other types forward to single calls.
 */
package app.work

import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.measure.HeartRateResultActivity
import com.android.module.hr.view.ResultDocumentationNewView
import com.inmobi.media.Ha
import com.my.tracker.obfuscated.v0_2
import futures.BaseFuture
import logging.WorkLogger
import tracking.ConstraintsTracker
import workimpl.WorkManagerCore

class TaskRunnable(
    @JvmField val target: Any,
    @JvmField val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val b = target as ConstraintTrackingWorker
                // If the outer future is already cancelled, no delegate is created or started.
                if (b.future.value is BaseFuture.Cancelled) return
                val className = b.workerParams.inputData.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val logger = WorkLogger.get()
                // A missing or empty class name ends the work with Failure, which is not retried.
                if (className.isNullOrEmpty()) {
                    logger.error(ConstraintWorkerLog.TAG, "No worker to delegate to.")
                    val future = b.future
                    future.set(ListenableWorker.Result.Failure())
                    return
                }

                // The factory result is checked for null just below; a null result also ends with
                // Failure.
                b.delegate = b.workerParams.workerFactory.createWorkerWithDefaultFallback(b.applicationContext, className, b.workerParameters)
                if (b.delegate == null) {
                    logger.debug(ConstraintWorkerLog.TAG, "No worker to delegate to.")
                    val future = b.future
                    future.set(ListenableWorker.Result.Failure())
                    return
                }

                val db = WorkManagerCore.getInstance(b.applicationContext)
                // The work spec is looked up by this worker's id string. If no spec is stored, the
                // work fails.
                val wmw = db.database.workSpecDao().getWorkSpec(b.workerParams.id.toString())
                if (wmw == null) {
                    val future = b.future
                    future.set(ListenableWorker.Result.Failure())
                    return
                }
                // The tracker is given only this worker's spec, so the check below concerns just
                // this id.
                val mTracker = ConstraintsTracker(
                    db.trackers,
                    b
                )
                mTracker.replace(
                    listOf(wmw)
                )
                if (mTracker.areAllConstraintsMet(b.workerParams.id.toString())) {
                    logger.debug(ConstraintWorkerLog.TAG, "Constraints met for delegate $className")
                    try {
                        // When the delegate's future completes, ResultRunnable type 0 runs on the
                        // background executor. It copies that result into b.future, or sets Retry
                        // if constraints became unmet meanwhile.
                        val innerFuture = b.delegate!!.startWork()
                        innerFuture.addListener(ResultRunnable(0, b, innerFuture), b.workerParams.backgroundExecutor)
                    } catch (t: Throwable) {
                        // The stack trace goes to Log only when the logger's minimum level is
                        // DEBUG or lower.
                        if ((logger as WorkLogger.DefaultLogger).minLevel <= Log.DEBUG) {
                            Log.d(
                                ConstraintWorkerLog.TAG,
                                "Delegated worker $className threw exception in startWork.",
                                t
                            )
                        }
                        // A throwing delegate yields Retry if constraints are now unmet, and
                        // Failure otherwise. This is decided under the same lock that
                        // ResultRunnable uses.
                        synchronized(b.lock) {
                            if (b.areConstraintsUnmet) {
                                logger.debug(ConstraintWorkerLog.TAG, "Constraints were unmet, Retrying.")
                                val future = b.future
                                future.set(ListenableWorker.Result.Retry())
                            } else {
                                val future = b.future
                                future.set(ListenableWorker.Result.Failure())
                            }
                        }
                    }

                } else {
                    // Constraints unmet at start mean the delegate is never started, and the work
                    // asks to be retried.
                    logger.debug(
                        ConstraintWorkerLog.TAG,
                        "Constraints not met for delegate $className. Requesting retry."
                    )
                    val future = b.future
                    future.set(ListenableWorker.Result.Retry())
                }
            }
            1 -> {
                Ha.a(target as Ha)
            }
            2 -> {
                // location[1] receives the anchor's y coordinate on screen. For example, y 300
                // with height 120 gives anchorTop 300 and anchorBottom 420. The spacer height is
                // then set to 420.
                val location = IntArray(2)
                val b = target as HeartRateResultActivity
                b.binding.anchorView.getLocationOnScreen(location)
                b.anchorTop = location[1]
                b.anchorBottom = b.binding.anchorView.height + location[1]
                val layoutParams = b.binding.spacerView.layoutParams
                layoutParams.height = b.anchorBottom
                // Assigning layoutParams back makes the view apply the new height.
                b.binding.spacerView.layoutParams = layoutParams
            }

            3 -> {
                com.my.tracker.obfuscated.a_2.d(
                    target as com.my.tracker.obfuscated.a_2
                )
            }

            4 -> {
                (target as v0_2).a()
            }

            else -> {
                // Reached for every type outside 0 to 4.
                ResultDocumentationNewView.runDeferredUpdate(target as ResultDocumentationNewView)
            }
        }
    }
}
