// Stand-in for a media player SDK's player controller (under the app's renamed package app.dispatch): whether it plays (app/callbacks/DispatchCallback).
package app.dispatch;

public class PlaybackController {
    public boolean playing;

    public boolean isPlaying() {
        return playing;
    }
}
