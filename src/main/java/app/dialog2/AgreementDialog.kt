/*
 * Asks for agreement in a bottom sheet that ignores outside taps. The agree button reports true;
 * any other close, by the documentation view or back, reports false through the dismiss listener.
 */
package app.dialog2

import android.app.Activity
import android.os.Bundle
import app.databinding.AgreementBinding
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

class AgreementDialog(
    @JvmField val onResult: (Boolean) -> Unit,
    activity: Activity
) : EdgeToEdgeBottomSheet(activity, R.style.default_color_bottom_dialog) {
    private val binding: AgreementBinding =
        AgreementBinding.bind(layoutInflater.inflate(R.layout.agreement_view, null, false))

    /**
     * Set before dismiss so that the dismiss listener does not report false as well.
     */
    @JvmField var agreed = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.run {
            documentation.setOnClickListener { dismiss() }
            agreeButton.setOnClickListener {
                agreed = true
                onResult.invoke(true)
                dismiss()
            }
            setOnDismissListener { if (!agreed) onResult.invoke(false) }
            setCanceledOnTouchOutside(false)
        }
    }

}
