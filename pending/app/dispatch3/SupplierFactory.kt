/*
 * Supplies a result from the target according to kind: forwarding calls, launching a screen block
 * in the activity's lifecycle scope, building a FixedCountTyper, or releasing a held reference.
 */
package app.dispatch3

import com.android.module.aidoctor.view.AiDoctorResultTextView
import com.android.module.aidoctor.view.FixedCountTyper
import com.inmobi.media.Rc_2
import com.inmobi.media.na_2

import screen.ScreenController
import screen.ScreenLaunchBlock

class SupplierFactory(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Rc_2.a(target as Rc_2)
        1 -> na_2.a(target as na_2)
        2 -> {
            val controller = target as ScreenController
            val scope = androidx.lifecycle.z_2.a(controller.activity)
            // Launches the block on the main dispatcher of the lifecycle scope
            xg.h_2.c(scope, Cg.s_2.a, ScreenLaunchBlock(controller, null), 2)
            Unit
        }
        3 -> FixedCountTyper(target as AiDoctorResultTextView)
        4 -> (target as com.moloco.sdk.internal.g_2).a.H()
        else -> {
            @Suppress("UNCHECKED_CAST")
            val ref = target as kotlin.jvm.internal.F_2<Any?>
            // Calls b(null) on the held value if there is one, then clears ref.a, so a repeat call
            // finds null and does nothing.
            val job = ref.a as xg.x0_2?
            job?.b(null)
            ref.a = null
            Unit
        }
    }
}
