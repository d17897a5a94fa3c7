package app.ui.actions

import androidx.appcompat.widget.AppCompatImageView
import app.measure.actions.MeasureNewUIState
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.hr.HRHistoryActivity
import com.android.module.framework.view.roundview.DJRoundLinearLayout
import com.android.module.hr.measure.MeasureViewModel

/**
 * A single adapter for the callbacks of several screens. [kind] 0 handles a click on the home
 * layout, 1 closes the heart-rate history screen and any other value hands a measure state to the
 * view model. [target] is the object whose behaviour the callback calls.
 */
class ActivityClickHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {

    private fun invoke(v: DJRoundLinearLayout) {
        val that = target as InnerHomeActivity
        that.sendHomeEventFor(that.extraTypeKey)
        that.fragment?.onEntryClick()
    }

    private fun invoke(it: AppCompatImageView) {
        (target as HRHistoryActivity).finish()
    }

    private fun invoke(s: MeasureNewUIState): Any? {
        return (target as MeasureViewModel).applyState(s)
    }

    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> invoke(p0 as DJRoundLinearLayout)
        1 -> invoke(p0 as AppCompatImageView)
        else -> invoke(p0 as MeasureNewUIState)
    }
}
