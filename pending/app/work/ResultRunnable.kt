/*
 * Runs one of several actions chosen by `type`, each casting `target` and `arg` to the types that
 * action needs. Type 0 passes a delegate worker's result on to a ConstraintTrackingWorker's own
 * future, type 1 marks a controller item as checked, and the other types forward to static calls.
 */
package app.work

import ads_mobile_sdk.vb3
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.inmobi.media.Z2_2
import com.inmobi.media.q3_2
import concurrent.ListenableResult
import queue.QueueEvent
import queue.QueueTask

class ResultRunnable(
    @JvmField val type: Int,
    @JvmField val target: Any,
    @JvmField val arg: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val b = target as ConstraintTrackingWorker
                val innerFuture = arg as ListenableResult
                // The check and the completion both run under b.lock, so areConstraintsUnmet
                // cannot change between them. If constraints became unmet while the delegate ran,
                // the outer future gets Retry instead of the delegate's result.
                synchronized(b.lock) {
                    if (b.areConstraintsUnmet) {
                        val future = b.future
                        future.set(ListenableWorker.Result.Retry())
                    } else {
                        b.future.setFuture(innerFuture)
                    }
                }
            }
            1 -> {
                val b = target as QueueTask
                val event = arg as QueueEvent
                // The item is looked up by the event's position. The !! throws if no item is
                // stored there.
                b.callback.outer.controller.items[Integer.valueOf(event.position)]!!.setChecked(true)
            }
            2 -> {
                q3_2.a(target as Z2_2, arg as q3_2)
            }
            else -> {
                // Reached for any type other than 0, 1 or 2. In that case target must be an Int.
                vb3.a(target as Int, arg as Runnable)
            }
        }
    }
}
