/* Stand-in for a merged dispatch class under an ads SDK's obfuscated name (Moloco's VAST compose renderer package),
 * only as far as the app calls it: kind 1 is the heart-rate measure screen's camera-permission answer, which it
 * passes on to the screen's view model (granted or denied). */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.android.module.hr.measure.HeartRateMeasureActivity
import com.android.module.hr.measure.MeasureEvent

class w(val target: Any, val kind: Int) : (Boolean, Int) -> Unit {
    override fun invoke(granted: Boolean, rejected: Int) {
        when (kind) {
            1 -> (target as HeartRateMeasureActivity).viewModel.handleEvent(
                if (granted) MeasureEvent.PermissionGranted else MeasureEvent.PermissionDenied
            )
        }
    }
}
