/*
 * Static helper that passes a priority value unchanged to a BidirectionalStream.Builder.
 */
package app.net;

import android.net.http.BidirectionalStream;

public final class BidiStreamPriorityHelper {
  public static void setPriority(BidirectionalStream.Builder builder, int priority) {
    builder.setPriority(priority);
  }
}
