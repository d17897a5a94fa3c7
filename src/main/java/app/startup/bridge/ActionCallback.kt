package app.startup.bridge

import android.os.Handler
import android.os.Looper

/**
 * The host-to-Dart half of the splash ad engine's messages (StartupPlugin.channel): every send
 * names a key (an ad placement, a screen, a setting) and a value, and goes over a message channel
 * of the engine's [messenger] with the reply the caller gives. The engine is a stand-in that runs
 * no Dart code (README), so no reply comes back; [sent] keeps what was sent, in order.
 */
class ActionCallback(val messenger: Any?) {
    /** The main thread, where StartupPlugin posts its channel tasks. */
    val handler: Handler = Handler(Looper.getMainLooper())

    /** One message sent: the send method, the key and the value. */
    data class Message(val method: String, val key: String, val value: Any?)

    val sent = mutableListOf<Message>()

    private fun send(method: String, key: String, value: Any?, reply: Any?) {
        sent.add(Message(method, key, value))
        nf.b_2(messenger, CHANNEL_PREFIX + method, codec, null).a(listOf(key, value), reply)
    }

    /** Asks the Dart side to open (show) the placement [key]; [flag] is false for a plain request. */
    fun call(key: String, flag: Boolean, reply: () -> Any?) = send("call", key, flag, reply)

    fun onAction(key: String, flag: Boolean, reply: () -> Any?) = send("onAction", key, flag, reply)

    /** The form ErrorPromptFragment/RetryPromptFragment send their screen's [key] in. */
    fun send(key: String, flag: Boolean, reply: () -> Any?) = send("send", key, flag, reply)

    /** A screen was created ([restored]: from saved state). */
    fun onActivityCreated(screen: String, restored: Boolean, reply: () -> Any?) =
        send("onActivityCreated", screen, restored, reply)

    fun putBoolean(key: String, value: Boolean, reply: () -> Any?) = send("putBoolean", key, value, reply)

    /** The ad of [key] was clicked. */
    fun post(key: String, reply: () -> Any?) = send("post", key, null, reply)

    fun postFlag(key: String, flag: Boolean, reply: () -> Any?) = send("postFlag", key, flag, reply)

    /** The ad of [key] was shown ([shown] true) or failed to show. */
    fun postResult(key: String, shown: Boolean, reply: () -> Any?) = send("postResult", key, shown, reply)

    fun reportResult(key: String, shown: Boolean, reply: () -> Any?) = send("reportResult", key, shown, reply)

    fun reportClick(key: String, reply: () -> Any?) = send("reportClick", key, null, reply)

    fun reportConsent(key: String, consent: Boolean, reply: () -> Any?) =
        send("reportConsent", key, consent, reply)

    /** Sends the event [type] with its [payload] (StartupPlugin.sendEvent). */
    fun sendEvent(type: String, payload: String) = send("sendEvent", type, payload, null)

    /** Asks the Dart side for [key]; [onResult] hears whether it answered (never, with no Dart running). */
    fun request(key: String, onResult: (Boolean) -> Unit) = send("request", key, null, onResult)

    companion object {
        private const val CHANNEL_PREFIX = "ActionCallback."

        /** The message codec the channels are opened with (the engine stand-in encodes nothing). */
        @JvmField
        val codec: Any = Any()
    }
}
