/*
 * Shows exactly one of two Lottie arrow views depending on showLandscape, then, by UiStage, calls
 * g or i on each view according to its h.e() result.
 */
package app.animation

import android.view.View
import android.widget.FrameLayout

import bloodpressure.bloodpressureapp.bloodpressuretracker.R

import com.airbnb.lottie.LottieAnimationView

class LottieVisibilityAction(
    val showLandscape: Boolean,
    val mode: UiStage,
    val forceIdleToEnd: Boolean,
) : (Any) -> Unit {
    override fun invoke(root: Any) {
        // The root must be a FrameLayout holding both arrow views, or the cast throws.
        val idleLottie = (root as FrameLayout).findViewById<LottieAnimationView>(R.id.arrow_animation_iterating)
        val inhaleLottie = root.findViewById<LottieAnimationView>(R.id.arrow_animation_starting)

        idleLottie.visibility = if (showLandscape)
            View.VISIBLE
        else
            View.INVISIBLE
        inhaleLottie.visibility = if (showLandscape)
            View.INVISIBLE
        else
            View.VISIBLE

        when (mode) {
            UiStage.Idle -> {
                // Idle also rewinds the iterating view's progress to the start before its checks.
                idleLottie.progress = 0f
                if (idleLottie.h.e()) idleLottie.g()
                if (inhaleLottie.h.e()) inhaleLottie.g()
            }
            UiStage.Active -> {
                if (!idleLottie.h.e()) idleLottie.i()
                if (inhaleLottie.h.e()) inhaleLottie.g()
            }
            else -> {
                if (idleLottie.h.e()) idleLottie.g()
                // For every other stage, forceIdleToEnd picks whether the starting view gets g or
                // i.
                if (forceIdleToEnd) {
                    if (inhaleLottie.h.e()) inhaleLottie.g()
                } else {
                    if (!inhaleLottie.h.e()) inhaleLottie.i()
                }
            }
        }
    }
}
