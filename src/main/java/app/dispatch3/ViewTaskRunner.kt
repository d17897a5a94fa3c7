/*
 * Runs a deferred call according to kind, forwarding target and argument cast to the types that
 * Ah_2, R5_2, a2_2 or the Z1.h_2 controller expect.
 */
package app.dispatch3

import android.content.Context
import android.view.WindowInsets

import com.inmobi.ads.InMobiAudio
import com.inmobi.media.Ah_2
import com.inmobi.media.R5_2
import com.inmobi.media.a2_2

class ViewTaskRunner(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    /**
     * Needed because the cast to a function type can't be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> Ah_2.b(target as (String) -> Unit, argument as Ah_2)
            1 -> R5_2.b(target as WindowInsets, argument as Context)
            2 -> a2_2.a(target as a2_2, argument as InMobiAudio)
            else -> (target as Z1.h_2).h().b(argument as T1.k_2)
        }
    }
}
