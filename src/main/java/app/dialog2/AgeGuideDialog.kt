/*
 * Shows a bottom sheet with an age view marked as in a dialog and preset to selectedAge; its done
 * button saves the age, closes the sheet and calls onDone.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.View
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.android.module.framework.view.GuideAgeView

class AgeGuideDialog(
    context: Context,
    private val selectedAge: Int,
    private val onDone: () -> Unit,
) : EdgeToEdgeBottomSheet( context, R.style.default_color_bottom_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bm_15)
        // If the layout has no age_view, presetting and saving are skipped, yet done still closes
        // the sheet and calls onDone.
        val ageView = findViewById<GuideAgeView>(R.id.age_view)?.apply {
            inDialog = true
        }
        ageView?.setSelectAge(selectedAge)
        // Done keeps the picked age, closes the sheet and notifies onDone.
        findViewById<View>(R.id.bm_6)?.setOnClickListener {
            ageView?.saveSelectedAge()
            dismiss()
            onDone.invoke()
        }
    }
}
