/*
 * Static helper that allows or forbids a direct executor on a UrlRequest.Builder.
 */
package app.net;

import android.net.http.UrlRequest;

public final class UrlRequestDirectExecutorHelper {
    public static void setDirectExecutorAllowed(UrlRequest.Builder builder, boolean allowed) {
        builder.setDirectExecutorAllowed(allowed);
    }
}
