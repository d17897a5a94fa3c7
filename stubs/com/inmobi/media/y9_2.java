// Stand-in for an InMobi log sink (bridge/HapticKeyBridge): writes the message to the log.
package com.inmobi.media;

public class y9_2 {
    public void b(String route, String message) {
        android.util.Log.d(route == null ? "InMobi" : route, message);
    }
}
