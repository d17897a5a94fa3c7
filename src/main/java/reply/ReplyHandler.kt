package reply

/** The reply of a message sent to the Dart side: runs [callback] when the answer comes (never, with the engine stand-in). */
class ReplyHandler(private val callback: () -> Any?) {
    fun reply(message: Any?) {
        callback()
    }
}
