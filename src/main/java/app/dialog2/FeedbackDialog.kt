/*
 * Shows a feedback bottom sheet with three clickable entries, using a binding inflated when the
 * dialog is constructed. Tapping the first entry passes its view to onSelect and then dismisses
 * the sheet through FeedbackClickListener. The second and third entries hand this dialog and the
 * value 1 to DialogClickListener and DialogButtonListener.
 */
package app.dialog2

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import K6.FeedbackType
import Z4.DialogButtonListener
import android.os.Bundle
import android.view.View
import com.android.module.framework.ui.FeedbackActivity
import jd.DialogClickListener
import w6.FeedbackDialogBinding

class FeedbackDialog(
    act: FeedbackActivity,
    val onSelect: (View) -> Unit,
    val feedbackType: FeedbackType
) : EdgeToEdgeBottomSheet(act, R.style.FeedbackSheet) {

    /**
     * Inflated as the dialog is built, so onCreate only attaches the existing root.
     */
    private val binding = FeedbackDialogBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.first.setOnClickListener(FeedbackClickListener(this))
        binding.second.setOnClickListener(DialogClickListener(this, 1))
        binding.third.setOnClickListener(DialogButtonListener(this, 1))
    }
}
