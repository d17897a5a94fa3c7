/*
 * Two-argument callbacks picked by kind. Kind 0 handles the main screen's update dialog result: it
 * dismisses the dialog, then on acceptance requests notification permission when it is missing and
 * sets showUpgradeHealth, and otherwise opens the update flow. The other kind passes a button and
 * its replaced type to the renderer held by the target state.
 */
package app.ui.actions

import android.view.KeyEvent
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MainActivity
import app.permission.NotificationPermissionHelper
import strings.StringDecoder

class DispatchFunction2(@JvmField val target: KeyEvent.Callback, @JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val accepted = p1 as Boolean
                p2 as String
                val activity = target as MainActivity
                // updateDialog may be null, in which case the safe call skips the dismissal.
                activity.updateDialog?.dismiss()
                if (accepted) {
                    StringDecoder.decode("", "")
                    // Permission is requested only when the helper reports it missing, so an
                    // already granted permission brings no prompt.
                    if (!NotificationPermissionHelper.hasPermission(activity)) {
                        NotificationPermissionHelper.requestWithFallback(activity)
                    }
                    activity.showUpgradeHealth = true
                } else {
                    activity.goToUpdate()
                }
            }
            else -> {
                val button = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2
                val replacedType = p2 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2.a_4
                val state = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j0_2
                (state.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h_2).f(button)
                (state.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h_2).e(replacedType)
            }
        }
        return Unit
    }
}
