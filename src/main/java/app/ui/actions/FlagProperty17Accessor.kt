/*
 * Exposes the debugRandomDoc setting as a Boolean flag, forwarding every read and write to it.
 */
package app.ui.actions

import app.alarm.DebugSettings

class FlagProperty17Accessor(private val settings: DebugSettings) {
    var flag: Boolean
        get() = settings.debugRandomDoc
        set(newValue) {
            settings.debugRandomDoc = newValue
        }
}
