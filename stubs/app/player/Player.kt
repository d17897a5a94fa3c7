// Stand-ins for the media player's playback state and listener (bridge/HapticKeyBridge).
package app.player

class PlaybackState

object PlayerEvents {
    interface Listener {
        fun onRenderedFirstFrame() {}
    }
}
