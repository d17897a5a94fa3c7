// Stand-in for a media player SDK's playback listener (merged into app/codec/FloatListConverter
// and app/chat/CompositeCallback): the members those classes use, no player behind it.
package playback;

public interface PlaybackListener {
    void onStart();

    void onEnd();

    /** A playback event. */
    final class Event {
    }
}
