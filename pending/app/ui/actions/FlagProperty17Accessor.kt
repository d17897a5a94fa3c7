package app.ui.actions

import app.alarm.DebugSettings

class FlagProperty17Accessor(private val settings: DebugSettings) {
    var flag: Boolean
        get() = settings.isDebugRandomDoc
        set(newValue) {
            DebugSettings.debugRandomDocSetting.setValue(settings, DebugSettings.properties[17], newValue)
        }
}
