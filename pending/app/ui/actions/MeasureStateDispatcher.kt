/*
 * Acts as a one-argument callback whose branch is fixed by kind when it is built. Kind 0 opens a
 * debug choice dialog on a DebugActivity, and any other kind hands a MeasureNewUIState to a
 * MeasureViewModel. Both target and the argument are cast to the types each branch expects, so a
 * mismatch throws ClassCastException.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity
import callbacks.ChoiceListener
import strings.StringDecoder
import com.android.module.hr.measure.MeasureViewModel
import app.alarm.DebugSettings
import app.measure.actions.MeasureNewUIState

class MeasureStateDispatcher(
    val target: Any?,
    val kind: Int
) : (Any) -> Any {
    override fun invoke(s: Any): Any {
        return when (kind) {

            0 -> {
                @Suppress("UNCHECKED_CAST")
                val continuationFunction = s as () -> Unit
                val con = target as DebugActivity
                con.showChoiceDialog(
                    StringDecoder.decode(
                        "",
                        ""
                    ),
                    con.debugOptionLabels,
                    con.debugOptionValues,
                    DebugSettings.instance.hideNavigationSwitchSetting,
                    ChoiceListener(
                        1
                    ),
                    continuationFunction
                )
                Unit
            }

            else -> {
                val state = s as MeasureNewUIState
                (target as MeasureViewModel).withPreparingState(state)
            }
        }
    }
}
