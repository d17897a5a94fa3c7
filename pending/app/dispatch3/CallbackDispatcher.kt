/*
 * Routes one input to one of four actions picked by kind, casting target and input to that
 * action's types, so a mismatch throws ClassCastException. Kind 0 returns the result of Z_2.a,
 * every other kind returns Unit, and any kind above 2 takes the dialog branch.
 */
package app.dispatch3

import com.inmobi.media.Z_2
import com.kproduce.roundcorners.RoundTextView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.e_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.v0_2

import dialog.ActionDialog

class CallbackDispatcher(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> Z_2.a(target as Z_2, input as com.inmobi.media.W_2)
        1 -> {
            val receiver = input as N0.B_2
            val text = target as String
            N0.y_2.c(receiver, text)
            N0.y_2.e(receiver, text)
            Unit
        }
        2 -> {
            val error = input as d_2
            (target as v0_2).adShowListener?.a(e_2.a(error))
            Unit
        }
        else -> {
            // The cast only checks the input's type, and its value is unused.
            input as RoundTextView
            (target as ActionDialog).cancel()
            Unit
        }
    }
}
