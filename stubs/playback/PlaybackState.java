// Stand-in for a media session's playback state (renamed package playback) that app/callbacks/DispatchCallback hands on.
package playback;

public class PlaybackState {
}
