/*
 * Static helper that sets the HTTP method on a UrlRequest.Builder.
 */
package app.net;

import android.net.http.UrlRequest;

public final class UrlRequestMethodHelper {
  public static void setHttpMethod(UrlRequest.Builder builder, String method) {
    builder.setHttpMethod(method);
  }
}
