// Stand-ins for the media player's listener queue event and log (bridge/*KeyBridge).
package app.playback

import android.util.Log

object ListenerQueue {
    fun interface Event {
        fun invoke(event: Any?)
    }
}

object PlaybackLog {
    @JvmStatic
    fun log(route: String?, message: String) {
        Log.w(route ?: "Playback", message)
    }
}
