/*
 * Exposes the toastFullAd setting as a Boolean flag, forwarding every read and write to it.
 */
package app.ui.actions

import app.alarm.DebugSettings

class FlagProperty9Accessor(private val settings: DebugSettings) {
    var flag: Boolean
        get() = settings.toastFullAd
        set(newValue) {
            settings.toastFullAd = newValue
        }
}
