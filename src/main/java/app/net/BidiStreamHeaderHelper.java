/*
 * Static helper that adds one request header to a BidirectionalStream.Builder.
 */
package app.net;

import android.net.http.BidirectionalStream;

public final class BidiStreamHeaderHelper {
    public static void addHeader(BidirectionalStream.Builder builder, String name, String value) {
        builder.addHeader(name, value);
    }
}
