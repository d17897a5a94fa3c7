/*
 * Static helper that sets the traffic stats tag on a UrlRequest.Builder.
 */
package app.net;

import android.net.http.UrlRequest;

public final class UrlRequestTrafficTagHelper {
  public static void setTrafficStatsTag(UrlRequest.Builder builder, int tag) {
    builder.setTrafficStatsTag(tag);
  }
}
