/*
 * Renderer for a camera-motion track: it reads samples slightly ahead of playback, decodes each
 * 16-byte sample into three floats, and hands them with a stream-relative timestamp to the
 * listener set through handleMessage. Without a listener, samples are still consumed but dropped.
 * Position resets and disabling tell the listener to reset.
 */
package app.player.render;

import media.MediaFormat;

import app.codec.ParsableByteArray;
import app.codec.BuildValues;

import decoder.InputBuffer;

import app.dispatch.RetryDelayFunction;
import app.dispatch.RendererBase;
import app.dispatch.RendererSupport;

import java.nio.ByteBuffer;

public final class CameraMotionRenderer extends RendererBase {
    /**
     * Set by message type 8; may be null.
     */
    public MotionListener cameraMotionListener;
    public final InputBuffer inputBuffer = new InputBuffer(1);
    public long lastSampleTimeUs;
    public final ParsableByteArray scratch = new ParsableByteArray();
    public long streamOffsetUs;

    public CameraMotionRenderer() {
        super(6);
    }

    @Override // app.dispatch.RendererBase
    public final void onDisabled() {
        MotionListener listener = this.cameraMotionListener;
        if (listener != null) {
            listener.onReset();
        }
    }

    @Override // app.dispatch.RendererBase
    public final void onPositionReset(long positionUs, boolean joining) {
        // Long.MIN_VALUE lets the read-ahead loop run again right after a seek.
        this.lastSampleTimeUs = Long.MIN_VALUE;
        MotionListener listener = this.cameraMotionListener;
        if (listener != null) {
            listener.onReset();
        }
    }

    @Override // app.dispatch.RendererBase
    public final void onStreamChanged(MediaFormat[] formats, long startPositionUs, long offsetUs) {
        // Subtracted from sample times so the listener gets times relative to this stream.
        this.streamOffsetUs = offsetUs;
    }

    @Override // app.dispatch.RendererBase
    public final boolean isReady() {
        // Always ready, so playback never waits on this renderer.
        return true;
    }

    @Override // app.dispatch.RendererSupport
    public final int supportsFormat(MediaFormat format) {
        // Only the application/x-camera-motion MIME type is reported as supported.
        return "application/x-camera-motion".equals(format.sampleMimeType) ? RendererSupport.create(4, 0, 0, 0) : RendererSupport.create(0, 0, 0, 0);
    }

    @Override
    public final String getName() {
        return "CameraMotionRenderer";
    }

    @Override // app.dispatch.RendererBase
    public final void render(long positionUs, long elapsedRealtimeUs) {
        float[] parseFloatArray;
        // Reads ahead while the last sample is less than 100000 µs (0.1 s) past the playback
        // position; e.g. at position 2000000 µs it stops once a sample at 2100000 µs or later is
        // read.
        while (!hasReadStreamToEnd() && this.lastSampleTimeUs < 100000 + positionUs) {
            InputBuffer buffer = this.inputBuffer;
            buffer.clear();
            RetryDelayFunction retryDelayFunction = this.formatHolder;
            retryDelayFunction.clear();
            // Any other read result, or flag 4 on the buffer, ends this pass.
            if (readSource(retryDelayFunction, buffer, 0) != -4 || buffer.hasFlag(4)) {
                return;
            }
            this.lastSampleTimeUs = buffer.timeUs;
            // Samples before the last reset position are read but not reported.
            boolean beforeStart = this.lastSampleTimeUs < this.lastResetPositionUs;
            if (this.cameraMotionListener != null && !beforeStart) {
                buffer.flip();
                ByteBuffer byteBuffer = buffer.data;
                int sdkInt = BuildValues.SDK_INT;
                // Samples of any size other than 16 bytes are skipped: 4 skipped bytes plus three
                // 4-byte floats make 16.
                if (byteBuffer.remaining() != 16) {
                    parseFloatArray = null;
                } else {
                    byte[] array = byteBuffer.array();
                    int limit = byteBuffer.limit();
                    ParsableByteArray parsableByteArray = this.scratch;
                    parsableByteArray.D(limit, array);
                    // Offset by arrayOffset so reading starts 4 bytes into the sample's data
                    // rather than at the start of the backing array.
                    parsableByteArray.F(byteBuffer.arrayOffset() + 4);
                    parseFloatArray = new float[3];
                    for (int index = 0; index < 3; index++) {
                        parseFloatArray[index] = Float.intBitsToFloat(parsableByteArray.i());
                    }
                }
                if (parseFloatArray != null) {
                    // E.g. a sample at 5000000 µs with an offset of 1000000 µs reaches the
                    // listener as 4000000 µs.
                    this.cameraMotionListener.onMotion(this.lastSampleTimeUs - this.streamOffsetUs, parseFloatArray);
                }
            }
        }
    }

    @Override // app.dispatch.RendererBase
    public final void handleMessage(int messageType, Object message) {
        if (messageType == 8) {
            this.cameraMotionListener = (MotionListener) message;
        }
    }
}
