/*
 * Stores the given string as the debug open-ad-and-notify switch.
 */
package app.ui.actions

import app.alarm.DebugSettings

class DebugStringHandler : (String) -> Unit {

    override fun invoke(str: String) {
        DebugSettings.debugOpenAdAndNotifySwitch = str
    }
}
