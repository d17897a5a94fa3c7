/*
 * Runs one of five actions chosen by kind, casting target and payload to the types that branch
 * expects, so a mismatched pair throws ClassCastException. Kind 2 runs a wrapped Runnable and then
 * calls a on its u_2 token, even when the work throws.
 */
package app.tasks

import I9.v_2
import I9.w
import R8.K_2
import V3.u_2
import android.content.Intent
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.cl
import com.my.tracker.obfuscated.d_2

class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as v_2
                val firstJob = H9.G_2.a
                val controller = holder.b.`this$0`
                val state = payload as w
                // The state is stored in h0 before it is passed to l.c with 25, so code reached
                // from that call already sees the new value.
                controller.h0 = state
                controller.l.c(25, K_2(state))
            }
            1 -> cl.a(target as cl, payload as InMobiAdRequestStatus)
            2 -> {
                val work = target as Runnable
                val token = payload as u_2
                try {
                    work.run()
                } finally {
                    token.a()
                }
            }
            3 -> {
                val loader = target as a2.e_2
                val result = payload as S1.e_2
                // If h is still null, this throws the same exception that reading an uninitialized
                // lateinit property would.
                val callback = loader.h
                    ?: throw UninitializedPropertyAccessException("lateinit property callback has not been initialized")
                callback.onResult(result)
            }
            else -> d_2.a(target as d_2, payload as Intent)
        }
    }
}
