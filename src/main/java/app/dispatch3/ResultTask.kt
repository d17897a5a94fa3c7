/*
 * Runs a deferred call according to kind: kind 0 forwards to cl.a, and any other kind hands the
 * f_2 argument to the controller's h.b.
 */
package app.dispatch3

import T1.f_2

import com.inmobi.media.Fk
import com.inmobi.media.cl

class ResultTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> cl.a(target as cl, argument as Fk)
            else -> {
                val controller = target as a2.e_2
                val error = argument as f_2
                controller.h.b(error)
            }
        }
    }
}
