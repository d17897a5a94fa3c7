/*
 * Runs a deferred call according to kind: it forwards ad info or an event to its handler, or
 * passes f_2 to the controller. For any other kind it hides the view with GONE (8) and then
 * invokes the optional callback.
 */
package app.dispatch3

import T1.f_2

import android.view.View

import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustEvent
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.cl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b0_2

class VisibilityTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> cl.a(target as cl, argument as AdMetaInfo)
            1 -> {
                val controller = target as b2.h_2
                controller.h.b(argument as f_2)
            }
            2 -> ActivityHandler.v(target as ActivityHandler, argument as AdjustEvent)
            else -> {
                (target as View).visibility = 8
                // A null callback is skipped, and the view is already hidden by then.
                val onHidden = argument as b0_2?
                onHidden?.invoke()
            }
        }
    }
}
