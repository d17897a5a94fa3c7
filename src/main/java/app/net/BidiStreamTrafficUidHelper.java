/*
 * Static helper that sets the traffic stats uid on a BidirectionalStream.Builder.
 */
package app.net;

import android.net.http.BidirectionalStream;

public final class BidiStreamTrafficUidHelper {
    public static void setTrafficStatsUid(BidirectionalStream.Builder builder, int uid) {
        builder.setTrafficStatsUid(uid);
    }
}
