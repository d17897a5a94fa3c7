/*
 * Adapts a platform android.net.http.BidirectionalStream to Cronet's
 * ExperimentalBidirectionalStream type, so code written against Cronet can drive it. Each stream
 * operation forwards unchanged to the delegate. The extra reportError method sends the stored url
 * and headers to MetricsReporter under the owning EngineAdapter, together with the given code,
 * outcome and exception.
 */
package app.net;

import android.net.http.BidirectionalStream;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalBidirectionalStream;

public final class BidiStreamWrapper extends ExperimentalBidirectionalStream {
  public final BidirectionalStream delegate;
  public final EngineAdapter owner;
  public final String url;
  /**
   * Raw list, kept as given and read only when reportError builds a report.
   */
  public final ArrayList headers;

  public BidiStreamWrapper(
      BidirectionalStream delegate, EngineAdapter owner, String url, ArrayList headers) {
    this.delegate = delegate;
    this.owner = owner;
    this.url = url;
    this.headers = headers;
  }

  /**
   * Passes null in the fourth argument position of MetricsReporter.report, between the headers and
   * the HTTP code.
   */
  public final void reportError(int httpCode, RequestOutcome status, CronetException exception) {
    MetricsReporter.report(this.owner, this.url, this.headers, null, httpCode, status, exception);
  }

  @Override
  public final void write(ByteBuffer buffer, boolean endOfStream) {
    delegate.write(buffer, endOfStream);
  }

  @Override
  public final void read(ByteBuffer buffer) {
    delegate.read(buffer);
  }

  @Override
  public final void flush() {
    delegate.flush();
  }

  @Override
  public final void cancel() {
    delegate.cancel();
  }

  @Override
  public final void start() {
    delegate.start();
  }

  @Override
  public final boolean isDone() {
    return delegate.isDone();
  }
}
