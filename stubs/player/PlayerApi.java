// Stand-in for a media player SDK's player listener (renamed package player): told when playing starts or stops (app/callbacks/DispatchCallback).
package player;

public class PlayerApi {
    public interface Listener {
        void onIsPlayingChanged(boolean isPlaying);
    }
}
