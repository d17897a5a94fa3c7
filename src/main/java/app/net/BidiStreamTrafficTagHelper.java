/*
 * Static helper that sets the traffic stats tag on a BidirectionalStream.Builder.
 */
package app.net;

import android.net.http.BidirectionalStream;

public final class BidiStreamTrafficTagHelper {
    public static void setTrafficStatsTag(BidirectionalStream.Builder builder, int tag) {
        builder.setTrafficStatsTag(tag);
    }
}
