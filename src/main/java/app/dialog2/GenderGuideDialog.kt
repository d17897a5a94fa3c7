/*
 * Shows a bottom sheet with a gender view preset to selectedGender; done saves the view's
 * selection, closes the sheet and calls onDone. Without gender_view, the view steps are skipped,
 * but done still closes and notifies.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.View
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.android.module.framework.view.GuideGenderView

class GenderGuideDialog(
    context: Context,
    private val selectedGender: Int,
    private val onDone: () -> Unit,
) : EdgeToEdgeBottomSheet( context, R.style.default_color_bottom_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gender_guide_view)
        val genderView = findViewById<GuideGenderView>(R.id.gender_view)
        genderView?.currGender = selectedGender
        // Done keeps the tapped gender, closes the sheet and notifies onDone.
        findViewById<View>(R.id.bm_6)?.setOnClickListener {
            genderView?.saveSelectedGender()
            dismiss()
            onDone.invoke()
        }
    }
}
