// Stand-in for another media player analytics listener (under the app's renamed package app.tracking) and its event info (app/crypto/AesGcmSivKeyManager).
package app.tracking;

public interface TrackingListener {
    final class EventInfo {
    }
}
