package install.referrer

import android.content.Context

/**
 * The install attribution pair that StartupPlugin restores at start (the stored key and value) and
 * the device attributes BackgroundDeviceInfoTask collected (ReferrerInfo.params), as the engine's
 * Dart side reads them; [handler] sends a pair on.
 */
object AttrsSender {
    var key: String = ""
        private set
    var value: String = ""
        private set

    var handler: ((String, String) -> Unit)? = null

    fun setPair(key: String, value: String) {
        this.key = key
        this.value = value
        if (key.isNotEmpty()) handler?.invoke(key, value)
    }

    /** 0: no pair yet; 1: a pair, no device attributes yet; 2: both. */
    fun state(): Int = when {
        key.isEmpty() -> 0
        ReferrerInfo.params.isEmpty() -> 1
        else -> 2
    }

    /** The device attributes as key=value pairs joined by '&' ("" before any were collected). */
    fun describe(context: Context): String =
        synchronized(ReferrerInfo.params) { ReferrerInfo.params.entries.joinToString("&") { it.key + "=" + it.value } }

    /** The [token] the resolver gave, else the stored attribution value. */
    fun withToken(context: Context, token: String?): String = if (token.isNullOrEmpty()) value else token

    /** The stored attribution pair as key=value ("" when there is none). */
    fun summary(): String = if (key.isEmpty()) "" else "$key=$value"
}
