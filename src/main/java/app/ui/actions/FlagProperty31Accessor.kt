/*
 * Exposes the measureTypeNew setting as a Boolean flag, forwarding every read and write to it.
 */
package app.ui.actions

import app.alarm.DebugSettings

class FlagProperty31Accessor(private val settings: DebugSettings) {
    var flag: Boolean
        get() = settings.measureTypeNew
        set(newValue) {
            settings.measureTypeNew = newValue
        }
}
