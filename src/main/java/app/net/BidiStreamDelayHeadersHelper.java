/*
 * Static helper that passes the delay-request-headers-until-first-flush flag straight to a
 * BidirectionalStream.Builder.
 */
package app.net;

import android.net.http.BidirectionalStream;

public final class BidiStreamDelayHeadersHelper {
  public static void setDelayRequestHeadersUntilFirstFlushEnabled(
      BidirectionalStream.Builder builder, boolean enabled) {
    builder.setDelayRequestHeadersUntilFirstFlushEnabled(enabled);
  }
}
