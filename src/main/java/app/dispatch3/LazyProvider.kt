/*
 * Produces a value according to kind on each call, from forwarding calls, a power-service lookup
 * or a new history adapter, or notifies an ad-show listener.
 */
package app.dispatch3

import android.content.Context
import android.os.PowerManager

import com.android.module.hr.fragment.HRHistoryFragment
import com.inmobi.media.Qd_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.v0_2

class LazyProvider(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Qd_2.b(target as Qd_2)
        // The non-null cast throws if the service lookup returns null.
        1 -> (target as com.moloco.sdk.acm.services.e_2).a.getSystemService("power") as PowerManager
        2 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.w.a(target as Context)
        3 -> {
            (target as v0_2).adShowListener?.b()
            Unit
        }
        else -> (target as HRHistoryFragment).HistoryAdapter()
    }
}
