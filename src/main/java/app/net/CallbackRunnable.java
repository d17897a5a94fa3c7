/*
 * Runs one of four unrelated deferred callbacks, chosen by kind, and casts the two stored objects
 * to the types that case needs. Kind 0 runs a Runnable inside a named trace section. Kind 1
 * forwards an exception to an audio sink's onSinkError. Kind 2 hands both objects to xa_2.a. Any
 * other kind applies a seek index to a media period and reports refreshed source info.
 */
package app.net;

import android.os.Trace;

import app.codec.Platform;

import audio.AudioOutputRenderer;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.xa_2;

import events.AudioEventRelay;

import extractor.SeekIndex;

import source.StreamMediaPeriod;

import tracing.TraceSection;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                Runnable runnable = (Runnable) second;
                TraceSection.begin("Cronet JavaUrlRequest#executeOnExecutor " + (String) first + " running callback");
                try {
                    runnable.run();
                } catch (Throwable th) {
                    try {
                        Trace.endSection();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                Trace.endSection();
                return;
            case 1:
                AudioEventRelay relay = (AudioEventRelay) first;
                relay.getClass();
                int sdkInt = Platform.sdkInt;
                AudioOutputRenderer.SinkListener sinkListener = relay.listener;
                Exception exc = (Exception) second;
                sinkListener.this$0.eventSink.onSinkError(exc);
                return;
            case 2:
                xa_2.a((xa_2) first, (AdMetaInfo) second);
                return;
            default:
                StreamMediaPeriod period = (StreamMediaPeriod) first;
                SeekIndex seekIndex = (SeekIndex) second;
                // When streamHeaders is set the period stores an unseekable index, but the
                // duration and seekable flag below still come from the passed index.
                period.seekIndex = period.streamHeaders == null ? seekIndex : new SeekIndex.Unseekable(-9223372036854775807L);
                period.durationUs = seekIndex.getDurationUs();
                // The period is live only when its length is unknown and the index reports the
                // same constant duration used for the unseekable index; dataType is then 7,
                // otherwise 1.
                period.isLive = !period.isLengthKnown && seekIndex.getDurationUs() == -9223372036854775807L;
                period.dataType = period.isLive ? 7 : 1;
                long durationUs = period.durationUs;
                boolean seekable = seekIndex.isSeekable();
                boolean isLive = period.isLive;
                period.listener.onSourceInfoRefreshed(durationUs, seekable, isLive);
                if (!period.prepared) {
                    period.maybeFinishPrepare();
                    return;
                }
                return;
        }
    }
}
