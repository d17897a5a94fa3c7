/*
 * Routes one callback to a handler chosen by the mode fixed at construction, casting both the host
 * and the argument to the types that handler expects. A mismatched host or argument therefore
 * fails with a ClassCastException rather than being ignored.
 */
package app.rate

import E0.V_2
import T.M_2
import android.view.View
import android.widget.TextView
import com.inmobi.media.Fi
import com.inmobi.media.Tf_2
import com.inmobi.media.go
import com.inmobi.media.xi
import com.inmobi.media.z7_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.u_2

class ActionDispatchLambda(
    private val host: Any,
    private val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(param: Any?): Any? {
        return when (mode) {
            // Mode 0 serves the feedback sheet's positive button: it closes the sheet and then
            // reports false to the sheet's result callback.
            0 -> {
                val view = param as TextView
                val d = host as RateFeedbackDialog
                d.dismiss()
                d.resultCallback(false)
                Unit
            }

            1 -> go.a(host as View, param as Fi)
            2 -> z7_2.a(host as Tf_2, param as xi)
            3 -> {
                param as M_2
                u_2(host as a_2)
            }
            else -> {
                V_2.a_2.d(param as V_2.a_2, host as V_2, 0, 0)
                Unit
            }
        }
    }
}
