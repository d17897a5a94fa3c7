/*
 * A bottom sheet that shows the measuring guide at screen height minus 50 scaled pixels. onStart
 * plays the guide animation. onStop stops either the lottie animation or the older
 * GuideMeasureView animators, chosen by useNewMeasure. The binding is lazy, so it is inflated on
 * first use in onCreate.
 */
package app.guide2

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.databinding.MeasureGuideBinding
import app.dialog2.EdgeToEdgeBottomSheet
import app.display.ScreenSize
import app.insets.InsetsListener
import app.util5.ClickUtils
import app.util5.SizeUtils
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

class MeasureGuideDialog(val activity: Activity) : EdgeToEdgeBottomSheet(activity, R.style.DialogStyle) {
    val binding = lazy { MeasureGuideBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenSize.height - SizeUtils.toScaledPixels(50F)))

        val view = binding.value.root
        // On API 35 and higher, insets delivered to the activity's decor view go to InsetsListener
        // with this dialog's root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val decorView = activity.window.decorView
            contentView = decorView
            if (decorView != null) {
                ViewCompat.setOnApplyWindowInsetsListener(decorView, InsetsListener(view))
            }
        }
        ClickUtils.setDebouncedClickListener(binding.value.closeButton) { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // Playing in onStart restarts the guide each time the dialog comes back into view.
        binding.value.howToMeasure.playGuideAnimation()
    }

    override fun onStop() {
        super.onStop()
        binding.value.howToMeasure.run {
            if (useNewMeasure) {
                with(binding) {
                    lottieView.cancelAnimation()
                    lottieView.clearAnimation()
                }
            } else {
                binding.guideMeasureView.run {
                    pulseAnimator.cancel()
                    // Listeners are removed before cancel() because cancel also delivers
                    // onAnimationEnd, and end listeners could otherwise start the animation again.
                    animatorSet.removeAllListeners()
                    animatorSet.cancel()
                }
            }
        }
    }
}
