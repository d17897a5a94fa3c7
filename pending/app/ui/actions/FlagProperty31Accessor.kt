package app.ui.actions

import app.alarm.DebugSettings

class FlagProperty31Accessor(private val settings: DebugSettings) {
    var flag: Boolean
        get() = DebugSettings.measureTypeNewSetting.getValue(settings, DebugSettings.properties[31]) as Boolean
        set(newValue) {
            DebugSettings.measureTypeNewSetting.setValue(settings, DebugSettings.properties[31], newValue)
        }
}
