/*
 * Runs one of three deferred actions chosen by kind, and each action casts target to the object it
 * works on. Kind 0 passes a three-element list and the debug screen to the debug helper. Kind 1
 * clears the reward ad frame's progress draw-end callback and posts a follow-up to the progress
 * view. Any other kind sets a logger's flag from a system property.
 */
package app.ui.actions

import ads.AdViewRunnable
import android.text.TextUtils
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity
import com.android.module.framework.view.RewardAdFrameView
import com.moloco.sdk.internal.MolocoLogger
import debug.DebugHelper

class ActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val list = Xf.p_2.f(arrayOf(0, 1, 2))
                DebugHelper.run(target as DebugActivity, list)
            }
            1 -> {
                val view = target as RewardAdFrameView
                // Clearing the draw-end callback first means the progress view no longer reports
                // the end of drawing, and the follow-up then runs later from the view's message
                // queue.
                view.binding.progressView.setOnDrawEnd(null)
                val binding = view.binding
                binding.progressView.post(AdViewRunnable(0, binding, view))
            }
            else -> {
                val logger = target as MolocoLogger.a_2
                var value: String? = null
                val property: String
                // Internal logging is switched on through a system property
                try {
                    property = Class.forName("android.os.SystemProperties")
                        .getMethod("get", String::class.java)
                        .invoke(null, "debug.moloco.internal_logging") as String
                } catch (e: Exception) {
                    // If the reflective lookup throws, value is still null, so parseBoolean yields
                    // false and the flag is cleared.
                    logger.a = java.lang.Boolean.parseBoolean(value)
                    return Unit
                }
                try {
                    // An empty property leaves value null, which also parses as false, and only
                    // the text "true" in any letter case turns the flag on.
                    if (!TextUtils.isEmpty(property)) {
                        value = property
                    }
                } catch (e: Exception) {
                    value = property
                }
                logger.a = java.lang.Boolean.parseBoolean(value)
            }
        }
        return Unit
    }
}
