/*
 * Runnable scheduled by AttrsHandler.send that, when run, builds one payload from the captured
 * values and sends it as a one-element JSON array to the sender's url.
 */
package install.referrer

import app.startup.bridge.StartupPlugin
import org.json.JSONArray

class DelayedSend(
    private val sender: AttrsHandler,
    private val type: Int,
    private val data: String,
    private val source: Int,
    private val extra: String?
) : Runnable {
    override fun run() {
        val results = AttrsHandler.buildPayload(type, source, data, extra)
        val messages = JSONArray().put(results).toString()
        StartupPlugin.sendEvent(sender.url, messages)
    }
}
