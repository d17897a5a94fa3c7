/*
 * Reads each message as a method name and a string argument, then calls that method of
 * StartupPlugin.ChannelHandler. It replies with the result wrapped by ArrayUtils2.listOfValue, and
 * openScreen and logEvent reply with a wrapped null.
 */
package channels

import app.layout.measure.ErrorWrapper
import app.messaging.MessageChannel
import app.messaging.Reply
import app.startup.bridge.StartupPlugin
import app.util.ArrayUtils2

/**
 * Answers the host channel whose messages name the StartupPlugin.ChannelHandler method they call:
 * the message is [method, argument].
 */
class ChannelMessageHandler : MessageChannel.Handler {
    override fun onMessage(message: Any?, reply: Reply) {
        val args = message as List<*>
        val method = args[0] as String
        val arg = args[1] as String
        val handler = StartupPlugin.ChannelHandler
        // A throw from the handler, or an unknown method name, becomes an ErrorWrapper reply here
        // instead of propagating.
        val result = try {
            when (method) {
                "onFlagCheck" -> ArrayUtils2.listOfValue(handler.onFlagCheck(arg))
                "openScreen" -> ArrayUtils2.listOfValue(handler.openScreen(arg).let { null })
                "getStringByKey" -> ArrayUtils2.listOfValue(handler.getStringByKey(arg))
                "logEvent" -> ArrayUtils2.listOfValue(handler.logEvent(arg).let { null })
                else -> throw IllegalArgumentException("No host method $method")
            }
        } catch (e: Throwable) {
            ErrorWrapper.wrapError(e)
        }
        reply.reply(result)
    }
}
