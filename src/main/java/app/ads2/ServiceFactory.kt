/*
 * Creates one of several objects on demand, chosen by the selector: a main-thread Handler, a
 * HealthTestRepository, a DefaultService, Unit, the result of MolocoUnityPlugin.a(), or, for any
 * other selector, an n_2 built from the value held in j_2.c.
 */
package app.ads2

import android.os.Handler
import android.os.Looper
import app.analytics2.HealthTestRepository
import app.services.DefaultService
import com.moloco.sdk.internal.unity_bridge.MolocoUnityPlugin
import com.moloco.sdk.service_locator.j_2
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.n_2
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.o_2

class ServiceFactory(private val selector: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (selector) {
            // Bound to the main looper, so posted work runs on the UI thread.
            0 -> Handler(Looper.getMainLooper())
            1 -> HealthTestRepository()
            2 -> DefaultService()
            3 -> Unit
            4 -> MolocoUnityPlugin.a()
            else -> {
                val lazyStore = j_2.c
                // Reading value forces the lazy initialization, and a value that is not an o_2
                // throws ClassCastException.
                val delegate = lazyStore.value as o_2
                n_2(delegate)
            }
        }

    }
}
