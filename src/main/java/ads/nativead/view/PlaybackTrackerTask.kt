/*
 * A Runnable whose type code picks the work. Type 0 flushes a PlaybackTracker's accumulated
 * playback time as a "playbackDuration" event, and type 1 passes a credential result to a screen's
 * callback. Any other code calls ActivityHandler.o with the string extra.
 */
package ads.nativead.view

import android.os.SystemClock
import auth.ScreenHolder
import com.adjust.sdk.ActivityHandler
import credentials.GetCredentialResult
import util.SdkUtils
import java.util.HashMap

class PlaybackTrackerTask(
    val type: Int,
    val owner: Any,
    val extra: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val factory = extra as EventFactory
                val pendingDuration = (owner as PlaybackTracker.FlushTask).pendingDuration
                // Takes the accumulated duration and resets it to zero
                val duration = pendingDuration.getAndSet(0.0).toFloat()
                // The event is built only when SdkUtils.compare(0, duration) returns -1, which
                // under comparator convention means a duration above zero. A flush of 0.0 sends
                // nothing, though the pending value has already been reset.
                if (SdkUtils.compare(0.0f, duration) == -1) {
                    try {
                        val map = HashMap<String, String>()
                        // The duration uses the tracker's shared format, and localTimestamp is
                        // elapsedRealtime, which is milliseconds since boot rather than wall-clock
                        // time.
                        map["duration"] = PlaybackTracker.durationFormat.format(duration.toDouble())
                        map["localTimestamp"] = SystemClock.elapsedRealtime().toString()
                        val event = factory.createEvent("playbackDuration")
                        val dispatcher = EventTracker.dispatcher
                        // If no dispatcher is registered, the event is not sent and the duration
                        // cleared above is not put back.
                        if (dispatcher != null) {
                            dispatcher.dispatch(event, map, 1, null)
                        }
                    } catch (th: Throwable) {
                        SdkUtils.logError(
                            "PlaybackTracker",
                            "Unexpected exception: " + th.message + "\nexception=" + SdkUtils.stackTraceOf(th)
                        )
                    }
                }
            }
            1 -> {
                val screenHolder = owner as ScreenHolder
                val result = extra as GetCredentialResult
                screenHolder.callback.onResult(result)
            }
            else -> {
                val handler = owner as ActivityHandler
                ActivityHandler.o(extra as String, handler)
            }
        }
    }
}
