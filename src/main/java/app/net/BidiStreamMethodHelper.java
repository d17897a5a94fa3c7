/*
 * Static helper that sets the HTTP method on a BidirectionalStream.Builder.
 */
package app.net;

import android.net.http.BidirectionalStream;

public final class BidiStreamMethodHelper {
    public static void setHttpMethod(BidirectionalStream.Builder builder, String method) {
        builder.setHttpMethod(method);
    }
}
