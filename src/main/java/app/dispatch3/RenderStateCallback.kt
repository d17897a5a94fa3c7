/*
 * Routes a value by kind: kind 0 passes the captured values and the input to Uc_2.a. Other kinds
 * hand the input to k on the captured controller and then store it in a StateHolder, so the holder
 * changes only after k returns.
 */
package app.dispatch3

import functions.InputCallback
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Fk
import com.inmobi.media.Uc_2
import uistate.StateHolder

/**
 * For kinds other than 0: forwards the value to the renderer and stores it in the state.
 */
class RenderStateCallback(
    private val kind: Int,
    private val target: Any?,
    private val state: Any?,
) : InputCallback<Any?, Any?> {
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> Uc_2.a(target as Uc_2, state as Fk, input as InMobiNative)

            else -> {
                val value = input as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.h_2
                val controller = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.c_2
                // The same object must pass both casts, or a ClassCastException is thrown before
                // anything is stored.
                val linearRenderer = controller as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h_2
                linearRenderer.k(value)
                (state as StateHolder).setValue(value)
                Unit
            }
        }
}
