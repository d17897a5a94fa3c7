/*
 * Runs one deferred call chosen by kind, with target and argument cast to what it needs: a bitmap
 * handoff, an error report, an ad-load success callback, or registering a back-invoker observer on
 * the activity.
 */
package app.dispatch3

import android.graphics.Bitmap

import com.inmobi.media.Kj
import com.inmobi.media.bk
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback

class CallbackTaskRunner(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> Kj.a(target as bk, argument as Bitmap)
            1 -> {
                val controller = target as b2.h_2
                val error = argument as Throwable
                // The message may be null, and it is wrapped as is.
                controller.h.b(T1.h_2(error.message))
            }
            2 -> (target as MolocoUnityLoadCallback).onAdLoadSuccess(argument as String)
            else -> {
                val activity = target as e.i_2
                val dispatcher = argument as e.y_2
                activity.addObserverForBackInvoker(dispatcher)
            }
        }
    }
}
