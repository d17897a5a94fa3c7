package app.ui.actions

import app.alarm.DebugSettings

class FlagProperty9Accessor(private val settings: DebugSettings) {
    var flag: Boolean
        get() = DebugSettings.toastFullAdSetting.getValue(settings, DebugSettings.properties[9]) as Boolean
        set(newValue) {
            DebugSettings.toastFullAdSetting.setValue(settings, DebugSettings.properties[9], newValue)
        }
}
