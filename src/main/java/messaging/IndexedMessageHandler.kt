package messaging

import app.layout.measure.ErrorWrapper
import app.messaging.MessageChannel
import app.messaging.Reply
import app.startup.bridge.StartupPlugin
import app.util.ArrayUtils2

/**
 * Answers one host channel by calling one method of StartupPlugin.ChannelHandler, chosen by
 * [kind]: 0 onFlagCheck, 1 openScreen, 4 getStringByKey. The message is the argument list.
 */
class IndexedMessageHandler(val kind: Int) : MessageChannel.Handler {
    override fun onMessage(message: Any?, reply: Reply) {
        val args = message as List<*>
        val key = args[0] as String
        val result = try {
            when (kind) {
                0 -> ArrayUtils2.listOfValue(StartupPlugin.ChannelHandler.onFlagCheck(key))
                1 -> {
                    StartupPlugin.ChannelHandler.openScreen(key)
                    ArrayUtils2.listOfValue(null)
                }
                4 -> ArrayUtils2.listOfValue(StartupPlugin.ChannelHandler.getStringByKey(key))
                else -> throw IllegalArgumentException("No host method $kind")
            }
        } catch (e: Throwable) {
            ErrorWrapper.wrapError(e)
        }
        reply.reply(result)
    }
}
