package dispatch

import app.startup.bridge.ActionCallback

/** Posted by StartupPlugin.sendEvent onto the channel's thread; [kind] 1 sends the event [type] with [payload]. */
class ChannelPostTask(
    private val channel: ActionCallback,
    private val type: String,
    private val payload: String,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> channel.sendEvent(type, payload)
        }
    }
}
