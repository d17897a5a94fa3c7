// Stand-in for a media session's listener (renamed package playback): told the playback state (app/callbacks/DispatchCallback).
package playback;

public class PlaybackSession {
    public interface Listener {
        void onStateChanged(PlaybackState state);
    }
}
