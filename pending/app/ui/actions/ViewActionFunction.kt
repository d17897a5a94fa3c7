/*
 * Routes one callback type to several unrelated actions, picking the branch by the kind code fixed
 * at construction and casting the stored target to whatever that branch expects. Kinds 0, 2, 3 and
 * 4 react to a view click and return Done, kind 1 forwards to va_2.a, and any other kind maps a
 * measurement UI state to a copy.
 */
package app.ui.actions

import app.measure.actions.MeasureNewUIState
import android.app.Dialog
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.helper.widget.Layer
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.setting.ProfileActivity
import com.android.module.torvimex.ui.AITestDebugActivity
import com.android.module.hr.measure.MeasureEvent
import com.inmobi.media.i6_2
import com.inmobi.media.va_2
import core.Done
import functions.InputCallback
import app.measure.MeasureActivity

class ViewActionFunction(val target: Any, val kind: Int) : InputCallback {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                // The cast is only a type check: an argument that is not a TextView throws
                // ClassCastException before the home helper is touched.
                p1 as TextView
                val helper = (this.target as InnerHomeActivity).homeHelper
                if (helper != null) {
                    helper.handleClick()
                }
                return Done
            }

            1 -> {
                return va_2.a(this.target as va_2, p1 as i6_2?)
            }

            2 -> {
                p1 as Layer
                val measureActivity: MeasureActivity = this.target as MeasureActivity
                val dialogLazy = measureActivity.dialogLazy
                // The lazily built dialog is shown only when it is hidden and the activity is not
                // finishing, so a repeated tap does not call show on a visible dialog and a
                // closing activity opens no window.
                if (!(dialogLazy.value as Dialog).isShowing && !measureActivity.isFinishing) {
                    (dialogLazy.value as Dialog).show()
                }
                return Done
            }

            3 -> {
                p1 as AppCompatImageView
                (this.target as ProfileActivity).onBackPressed()
                return Done
            }

            4 -> {
                p1 as AppCompatImageView
                (this.target as AITestDebugActivity).finish()
                return Done
            }

            else -> {
                // Every kind outside 0 to 4 lands here, for example kind 5; the state is copied
                // with only peakList replaced by the peaks carried in the target UpdateHRPeak
                // event.
                val state = p1 as MeasureNewUIState
                return state.copy(
                    peakList = (this.target as MeasureEvent.UpdateHRPeak).peakList
                )
            }
        }
    }
}
