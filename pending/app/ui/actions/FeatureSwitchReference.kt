package app.ui.actions

import androidx.compose.ui.focus.FocusTargetNode
import app.alarm.DebugSettings

// kind 0 reads and writes DebugSettings.featureFlag1; any other kind the focus target held by m0.r_2
internal class FeatureSwitchReference(private val kind: Int, private val owner: Any) {
    fun getValue(): Any? {
        return when (kind) {
            0 -> (owner as DebugSettings).featureFlag1
            else -> (owner as m0.r_2).j
        }
    }

    fun setValue(value: Any?) {
        when (kind) {
            0 -> {
                val enabled = value as Boolean
                (owner as DebugSettings).featureFlag1 = enabled
            }
            else -> {
                (owner as m0.r_2).l(value as FocusTargetNode?)
            }
        }
    }
}
