/*
 * Builds attribution entries as JSON objects and sends them, wrapped in a one-element array, to
 * the URL held in url through StartupPlugin.sendEvent. send either posts at once or schedules a
 * DelayedSend on the main looper, which builds the same payload later. buildPayload is shared with
 * DelayedSend and ReferrerStateListener.
 */
package install.referrer

import android.os.Handler
import android.os.Looper
import app.startup.bridge.StartupPlugin
import org.json.JSONArray
import org.json.JSONObject
import strings.StringDecoder

class AttrsHandler {
    @JvmField
    val url: String = StringDecoder.decode("", "")

    companion object {
        @JvmStatic
        fun buildPayload(type: Int, source: Int, value: String, extra: String?): JSONObject {
            val result = JSONObject()
            result.put(StringDecoder.decode("", ""), type)
            result.put(StringDecoder.decode("", ""), value)
            result.put(StringDecoder.decode("", ""), source)
            // The extra key is written only when extra is given; send always passes null.
            if (extra != null) {
                result.put(StringDecoder.decode("", ""), extra)
            }
            return result
        }
    }

    /**
     * Sends one attribution entry, by default after a delay of 2500 ms on the main looper.
     */
    fun send(type: Int, data: String, source: Int, delayMs: Long = 2500L) {
        // Type 0 means the entry isn't reported, matching ReferrerClassifier's 0 result, so
        // nothing is sent or scheduled.
        if (type != 0) {
            // A zero or negative delay sends right away on the calling thread; with the default
            // delayMs = 2500 the send happens about 2.5 s later on the main thread.
            if (delayMs <= 0) {
                val payload = JSONArray().put(buildPayload(type, source, data, null)).toString()
                StartupPlugin.sendEvent(url, payload)
            } else {
                Handler(Looper.getMainLooper()).postDelayed(DelayedSend(this, type, data, source, null), delayMs)
            }
        }
    }
}
