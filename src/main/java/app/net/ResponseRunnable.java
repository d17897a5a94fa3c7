/*
 * Runs one of two deferred callbacks, chosen by kind. Kind 0 delivers onCanceled to an i_2.b_2
 * wrapper's callback, then schedules metrics reporting and decrements a counter on the outer
 * object's s. Any other kind passes decoder stats to the audio sink's onDisabled handler.
 */
package app.net;

import app.codec.Platform;

import audio.AudioOutputRenderer;
import audio.DecoderStats;

import events.AudioEventRelay;

import org.chromium.net.UrlResponseInfo;
import org.chromium.net.impl.i_2;

public final class ResponseRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResponseRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                UrlResponseInfo urlResponseInfo = (UrlResponseInfo) this.second;
                i_2.b_2 callbackWrapper = (i_2.b_2) this.first;
                i_2 request = callbackWrapper.this$0;
                try {
                    callbackWrapper.a.onCanceled(request, urlResponseInfo);
                } catch (Exception e2) {
                    i_2.a(request, "onCanceled", e2);
                }
                MetricsReportRunnable reportRunnable = new MetricsReportRunnable(callbackWrapper, 0);
                callbackWrapper.this$0.d(reportRunnable, "maybeReportMetrics");
                // The same s.e counter is also decremented after onFailed in
                // MultiDispatchRunnable.
                request.s.e.decrementAndGet();
                return;
            default:
                AudioEventRelay relay = (AudioEventRelay) this.first;
                DecoderStats stats = (DecoderStats) this.second;
                relay.getClass();
                // Lock is taken only for memory visibility of the stats.
                synchronized (stats) {
                }
                AudioOutputRenderer.SinkListener sinkListener = relay.listener;
                int sdkInt = Platform.sdkInt;
                sinkListener.this$0.eventSink.onDisabled(stats);
                return;
        }
    }
}
