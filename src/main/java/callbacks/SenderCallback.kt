package callbacks

import app.startup.bridge.StartupPlugin

/** What install.referrer.AttrsSender hands an attribute pair to; [kind] 2 sends it as a StartupPlugin event. */
class SenderCallback(val kind: Int) : (String, String) -> Unit {
    override fun invoke(key: String, value: String) {
        when (kind) {
            2 -> StartupPlugin.sendEvent(key, value)
        }
    }
}
