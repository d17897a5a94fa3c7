/*
 * A no-argument function whose constructor index picks what invoke returns, computed again on
 * every call: 0 gives Unit, 1 and 2 build new objects, and any other index gives null.
 */
package app.startup.bridge

import Qg.p_2
import Rg.s_2
import android.content.Context
import com.moloco.sdk.internal.services.B_2

class ServiceFactory(private val index:Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> Unit
        1 -> {
            val from = Qg.b_2.d
            val configuration = Qg.e_2(true, true, from.a.c)
            val module = from.b
            val json = p_2(configuration, module)
            // Non-empty modules are validated before use.
            if (module != Sg.c_2.a) {
                module.a(s_2())
            }
            json
        }
        2 -> {
            val context: Context = com.moloco.sdk.internal.android_context.b_2.a(null)
            B_2(context)
        }
        else -> null
    }
}
