package bridge

import app.layout.measure.ErrorWrapper
import app.messaging.MessageChannel
import app.messaging.Reply
import app.util.ArrayUtils2

/** The error log that the engine's Dart side keeps in the app over StartupPlugin's error-log channels. */
private object ErrorLogStore {
    var enabled = true
    val entries = mutableListOf<String>()
}

private fun answer(reply: Reply, block: () -> Any?) {
    val result = try {
        ArrayUtils2.listOfValue(block())
    } catch (e: Throwable) {
        ErrorWrapper.wrapError(e)
    }
    reply.reply(result)
}

/** Turns the error log on or off: the message is [enabled]. */
class ErrorLogListener(val kind: Int) : MessageChannel.Handler {
    override fun onMessage(message: Any?, reply: Reply) = answer(reply) {
        ErrorLogStore.enabled = (message as List<*>)[0] as Boolean
        null
    }
}

/** Adds an entry to the error log while it is on: the message is [entry]. */
class ErrorLogWriteHandler(val kind: Int) : MessageChannel.Handler {
    override fun onMessage(message: Any?, reply: Reply) = answer(reply) {
        val entry = (message as List<*>)[0] as String
        synchronized(ErrorLogStore) {
            if (ErrorLogStore.enabled) ErrorLogStore.entries.add(entry)
        }
        null
    }
}

/** Answers the entries of the error log, oldest first. */
class ErrorLogQueryHandler(val kind: Int) : MessageChannel.Handler {
    override fun onMessage(message: Any?, reply: Reply) = answer(reply) {
        synchronized(ErrorLogStore) { ArrayList(ErrorLogStore.entries) }
    }
}

/** Empties the error log. */
class ErrorLogClearHandler(val kind: Int) : MessageChannel.Handler {
    override fun onMessage(message: Any?, reply: Reply) = answer(reply) {
        synchronized(ErrorLogStore) { ErrorLogStore.entries.clear() }
        null
    }
}

/** Answers whether the error log is on and how many entries it holds. */
class ErrorLogStatusHandler(val kind: Int) : MessageChannel.Handler {
    override fun onMessage(message: Any?, reply: Reply) = answer(reply) {
        synchronized(ErrorLogStore) { listOf(ErrorLogStore.enabled, ErrorLogStore.entries.size) }
    }
}
