/*
 * Static helper that applies a QuicOptions object to an HttpEngine.Builder.
 */
package app.net;

import android.net.http.HttpEngine;
import android.net.http.QuicOptions;

public final class HttpEngineQuicHelper {
  public static void setQuicOptions(HttpEngine.Builder builder, QuicOptions quicOptions) {
    builder.setQuicOptions(quicOptions);
  }
}
