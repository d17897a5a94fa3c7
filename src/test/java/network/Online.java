/*
 * Test helper that switches the Robolectric device between online and offline by replacing the
 * capabilities that the ConnectivityManager shadow reports for the active network. connect gives
 * that network a set holding just the internet capability. disconnect gives it a fresh, empty set.
 */
package network;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Puts the Robolectric device online or offline: its active network gets or loses the internet capability. */
public final class Online {
    private Online() {
    }

    public static void connect(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    public static void disconnect(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        // A fresh set from newInstance carries no capability, so a check for
        // NET_CAPABILITY_INTERNET on the active network fails.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
    }
}
