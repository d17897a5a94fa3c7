// Stand-in for another media player listener-set event (under the app's renamed package app.playback): handed each listener (app/crypto/AesGcmSivKeyManager).
package app.playback;

public class PlaybackListeners {
    public interface Event {
        void invoke(Object listener);
    }
}
