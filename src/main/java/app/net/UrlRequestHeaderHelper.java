/*
 * Static helper that adds one request header to a UrlRequest.Builder.
 */
package app.net;

import android.net.http.UrlRequest;

public final class UrlRequestHeaderHelper {
    public static void addHeader(UrlRequest.Builder builder, String name, String value) {
        builder.addHeader(name, value);
    }
}
