/*
 * Acts as a one-argument view callback whose kind, fixed when it is built, picks the reaction:
 * send a home event, clear a date picker, pass an InMobi native ad to the target, cancel a
 * measurement, pass a coordinate to the target, or hide a target-range tip. The argument is cast
 * to the type each branch expects even where its value goes unused, so a wrong argument type
 * throws ClassCastException.
 */
package app.ui.actions

import app.events.EventReporter
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity
import com.android.module.framework.view.picker.CalendarYMDPickerView
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Uc_2
import app.measure.MeasureActivity
import com.android.module.bs.databinding.ActivityEditTargetRangeBinding

class ViewEventHandler(
    val target: Any?,
    val kind: Int
) : (Any) -> Any {
    override fun invoke(arg: Any): Any {
        return when (kind) {

            0 -> {
                arg as Boolean
                val con = target as InnerHomeActivity
                con.sendHomeEvent(con.getEventPrefix() + con.extraValueKey)
                Unit
            }

            1 -> {
                val view0 = arg as AppCompatTextView
                val ins1 = target as CalendarYMDPickerView
                ins1.pickerListener?.onCleared()
                Unit
            }

            2 -> {
                val ad = arg as InMobiNative
                Uc_2.h(target as Uc_2, ad)
            }

            3 -> {
                val view0 = arg as AppCompatTextView
                val con = target as MeasureActivity
                // The new-user event is sent only when an application context exists, but the
                // measurement is stopped either way.
                con.applicationContext?.also {
                    EventReporter.reportNewUser(
                        it.applicationContext,
                        "hr_measure_cancel_click_first"
                    )
                }
                con.stopMeasure()
                Unit
            }

            4 -> {
                // The upper 32 bits of the packed value hold the first coordinate.
                val value = ((arg as d1.n_2).a shr 32).toInt().toFloat()
                val adapter = target as T.l0_2
                adapter.e(value)
                Unit
            }

            else -> {
                val view0 = arg as ConstraintLayout
                val ins = target as ActivityEditTargetRangeBinding
                // GONE also removes the tip from the layout, not just from view.
                ins.tipView.visibility = View.GONE
                Unit
            }
        }
    }
}
