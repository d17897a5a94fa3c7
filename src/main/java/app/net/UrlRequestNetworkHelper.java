/*
 * Static helper that binds the request built by a UrlRequest.Builder to the given Network.
 */
package app.net;

import android.net.Network;
import android.net.http.UrlRequest;

public final class UrlRequestNetworkHelper {
    public static void bindToNetwork(UrlRequest.Builder builder, Network network) {
        builder.bindToNetwork(network);
    }
}
