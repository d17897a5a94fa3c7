// Stand-in for a media player SDK's listener-set event (under the app's renamed package app.player): handed each listener (app/crypto/AesGcmSivKeyManager).
package app.player;

public class PlayerListeners {
    public interface Event {
        void invoke(Object listener);
    }
}
