// Stand-in for a media player SDK's analytics listener (under the app's renamed package app.analytics) and its event info (app/crypto/AesGcmSivKeyManager).
package app.analytics;

public interface PlaybackEventListener {
    final class EventInfo {
    }
}
