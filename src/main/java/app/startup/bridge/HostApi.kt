package app.startup.bridge

/** What the engine's Dart side asks of the app over StartupPlugin's host channels (StartupPlugin.ChannelHandler answers). */
interface HostApi {
    fun onFlagCheck(key: String): Boolean

    fun openScreen(key: String)

    fun getStringByKey(key: String): String

    fun logEvent(raw: String)

    companion object {
        /** The message codec the host channels are opened with (the engine stand-in encodes nothing). */
        @JvmField
        val codec: Any = Any()
    }
}

/** The error-log channels' API (bridge.ErrorLog*Handler answer). */
object ExtraHostApi {
    @JvmField
    val codec: Any = Any()
}

/** The auxiliary channels' API (string lookup, error-log status). */
object AuxHostApi {
    @JvmField
    val codec: Any = Any()
}
