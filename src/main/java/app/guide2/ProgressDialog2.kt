/*
 * A bottom sheet that can be closed only by its confirm button; the click dismisses it, then calls
 * onFinished if one was given.
 */
package app.guide2

import android.app.Activity
import android.os.Bundle
import app.databinding.ProgressDialogBinding
import app.dialog2.EdgeToEdgeBottomSheet
import app.util5.ViewUtils
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

class ProgressDialog2(activity: Activity, val onFinished: (() -> Unit)?) : EdgeToEdgeBottomSheet(activity, R.style.DialogStyle) {
    val binding = lazy { ProgressDialogBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)

        // Back presses and outside taps cannot close it, so onFinished runs only after the confirm
        // click.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        ViewUtils.setDelayedClick(binding.value.confirmButton, 600L) {
            dismiss()
            onFinished?.invoke()
        }
    }
}
