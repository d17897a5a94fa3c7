/*
 * Renders timed metadata for a player. It reads samples from its source, decodes them into
 * Metadata, holds at most one decoded item as pendingMetadata, and delivers it once playback
 * reaches its time. Entries that wrap another supported format are decoded again recursively, so
 * only unwrapped entries reach the player. Delivery is posted through a Handler on the given
 * looper, or run inline when no looper was given. Both paths merge entries into the player's
 * combined metadata and queue listener events. All times are kept relative to the stream offset
 * that onStreamChanged sets.
 */
package metadata;

import media.Format;
import media.MediaMetadata;
import media.Metadata;

import app.codec.BuildValues;
import app.codec.FloatListConverter;

import tasks.MediaMetadataEvent;

import dispatch.BaseRenderer;
import app.dispatch.MetadataAdapter;
import dispatch.PlayerImpl;
import dispatch.RendererCapabilities;
import dispatch.RetryDelayFunction;

import decoding.LoadError;

import buffer.MetadataInputBuffer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {
    public final MetadataDecoderFactory decoderFactory;
    /**
     * This is null when no looper was passed, and in that case render delivers metadata
     * synchronously.
     */
    public final Handler outputHandler;
    public final PlayerImpl.Callbacks output;
    /**
     * A single buffer is shared by render and decodeMetadata, and each use clears it first.
     */
    public final MetadataInputBuffer buffer;
    /**
     * While an item is pending, render reads no further samples.
     */
    public Metadata pendingMetadata;
    /**
     * Taken from the last format that was read, and copied onto every sample buffer before it is
     * decoded.
     */
    public long subsampleOffsetUs;
    /**
     * Holds -9223372036854775807 while no stream is set, and toStreamRelativeTimeUs checks against
     * that value before converting.
     */
    public long outputStreamOffsetUs;
    public LoadError decoder;
    public boolean inputStreamEnded;
    public boolean outputStreamEnded;

    public MetadataRenderer(PlayerImpl.Callbacks output, Looper looper) {
        super(5);
        MetadataDecoderFactory defaultFactory = MetadataDecoderFactory.DEFAULT;
        this.output = output;
        this.outputHandler = looper == null ? null : new Handler(looper, (Handler.Callback) this);
        this.decoderFactory = defaultFactory;
        this.buffer = new MetadataInputBuffer(1);
        this.outputStreamOffsetUs = -9223372036854775807L;
    }

    @Override
    public final void onDisabled() {
        // Returns the offset to the unset marker, so a new onStreamChanged must run before times
        // can be converted again.
        this.pendingMetadata = null;
        this.decoder = null;
        this.outputStreamOffsetUs = -9223372036854775807L;
    }

    @Override
    public final void onPositionReset(long positionUs, boolean joining) {
        // A reset drops any pending item and clears both end flags so reading resumes. The decoder
        // and the offset are kept.
        this.pendingMetadata = null;
        this.inputStreamEnded = false;
        this.outputStreamEnded = false;
    }

    @Override
    public final void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs) {
        // Only the first format in the array is used to create the decoder.
        this.decoder = this.decoderFactory.createDecoder(formats[0]);
        Metadata metadata = this.pendingMetadata;
        if (metadata != null) {
            long previousOffsetUs = this.outputStreamOffsetUs;
            long presentationTimeUs = metadata.presentationTimeUs;
            // Rebases a pending item from the old offset to the new one: old offset 1,000, time
            // 500 and new offset 1,200 give 1,000 + 500 - 1,200 = 300. A new Metadata is built
            // only if the time actually changes.
            long adjustedTimeUs = (previousOffsetUs + presentationTimeUs) - offsetUs;
            if (presentationTimeUs != adjustedTimeUs) {
                metadata = new Metadata(adjustedTimeUs, metadata.entries);
            }
            this.pendingMetadata = metadata;
        }
        // The offset is updated last because the rebasing above needs the previous value.
        this.outputStreamOffsetUs = offsetUs;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    /**
     * Flattens metadata into list. Entries with no wrapped format, or a format the factory
     * rejects, are added as they are. Other entries have their wrapped bytes decoded by a fresh
     * decoder, and the result is flattened the same way. A null decode result adds nothing for
     * that entry.
     */
    public final void decodeMetadata(Metadata metadata, ArrayList list) {
        int i = 0;
        while (true) {
            Metadata.Entry[] entries = metadata.entries;
            if (i < entries.length) {
                Format wrappedFormat = entries[i].getWrappedMetadataFormat();
                if (wrappedFormat == null || !this.decoderFactory.supportsFormat(wrappedFormat)) {
                    list.add(entries[i]);
                } else {
                    LoadError wrappedDecoder = this.decoderFactory.createDecoder(wrappedFormat);
                    byte[] data = entries[i].getWrappedMetadataBytes();
                    // getClass() throws NullPointerException if an entry with a supported wrapped
                    // format has no bytes.
                    data.getClass();
                    MetadataInputBuffer inputBuffer = this.buffer;
                    // Overwrites the shared buffer: it is cleared, grown to fit, filled and
                    // flipped. render has already decoded its own sample before it calls this
                    // method.
                    inputBuffer.clear();
                    inputBuffer.ensureSpaceForWrite(data.length);
                    int sdkInt = BuildValues.SDK_INT;
                    inputBuffer.data.put(data);
                    inputBuffer.flip();
                    Metadata decoded = wrappedDecoder.decode(this.buffer);
                    if (decoded != null) {
                        decodeMetadata(decoded, list);
                    }
                }
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public final int supportsFormat(Format format) {
        // A supported format gets 4 when cryptoType is 0 and 2 otherwise, and an unsupported one
        // gets 0. The other three fields are 0 in every case.
        if (this.decoderFactory.supportsFormat(format)) {
            return RendererCapabilities.create(format.cryptoType == 0 ? 4 : 2, 0, 0, 0);
        }
        return RendererCapabilities.create(0, 0, 0, 0);
    }

    @Override
    public final String getName() {
        return "MetadataRenderer";
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        // render only posts code 1, and any other code throws IllegalStateException.
        if (message.what != 1) {
            throw new IllegalStateException();
        }
        Metadata metadata = (Metadata) message.obj;
        PlayerImpl.Callbacks callbacks = this.output;
        PlayerImpl player = callbacks.outer;
        MediaMetadata.Builder builder = player.combinedMetadata.buildUpon();
        int i = 0;
        while (true) {
            Metadata.Entry[] entries = metadata.entries;
            if (i >= entries.length) {
                break;
            }
            entries[i].populateMediaMetadata(builder);
            i++;
        }
        player.combinedMetadata = new MediaMetadata(builder);
        MediaMetadata updatedMetadata = player.buildUpdatedMetadata();
        // Event 14 is queued only if the rebuilt player metadata differs from the stored one.
        // Event 28, carrying the raw metadata, is queued every time, and both are flushed
        // together.
        if (!updatedMetadata.equals(player.mediaMetadata)) {
            player.mediaMetadata = updatedMetadata;
            player.listeners.queueEvent(14, new MediaMetadataEvent(callbacks));
        }
        player.listeners.queueEvent(28, new MetadataAdapter(metadata));
        player.listeners.flushEvents();
        return true;
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) {
        // Loops until no pending item is due. Each pass reads at most one sample when nothing is
        // pending, then delivers the pending item if its time has come.
        boolean working = true;
        while (working) {
            if (!this.inputStreamEnded && this.pendingMetadata == null) {
                MetadataInputBuffer inputBuffer = this.buffer;
                inputBuffer.clear();
                RetryDelayFunction holder = this.formatHolder;
                holder.clear();
                // A result of -4 fills inputBuffer and a result of -5 fills holder.format, as the
                // branches below show. Any other result reads nothing this pass.
                int result = readSource(holder, inputBuffer, 0);
                if (result == -4) {
                    // Flag 4 sets inputStreamEnded, and that buffer is not decoded.
                    if (inputBuffer.getFlag(4)) {
                        this.inputStreamEnded = true;
                    } else if (inputBuffer.timeUs >= this.lastResetPositionUs) {
                        inputBuffer.subsampleOffsetUs = this.subsampleOffsetUs;
                        inputBuffer.flip();
                        LoadError currentDecoder = this.decoder;
                        int sdkInt = BuildValues.SDK_INT;
                        Metadata decoded = currentDecoder.decode(inputBuffer);
                        if (decoded != null) {
                            ArrayList list = new ArrayList(decoded.entries.length);
                            decodeMetadata(decoded, list);
                            // An item is kept only if flattening leaves at least one entry, and
                            // its time is stored relative to the stream offset.
                            if (!list.isEmpty()) {
                                long presentationTimeUs = toStreamRelativeTimeUs(inputBuffer.timeUs);
                                Metadata.Entry[] entries = new Metadata.Entry[list.size()];
                                list.toArray(entries);
                                this.pendingMetadata = new Metadata(presentationTimeUs, entries);
                            }
                        }
                    }
                } else if (result == -5) {
                    Format format = holder.format;
                    format.getClass();
                    this.subsampleOffsetUs = format.subsampleOffsetUs;
                }
            }
            Metadata metadata = this.pendingMetadata;
            // An item waits until its relative time is at or before the relative playback
            // position. For example, offset 1,000, pending time 300 and positionUs 1,250 give a
            // position of 250, so the item is not yet due.
            if (metadata == null || metadata.presentationTimeUs > toStreamRelativeTimeUs(positionUs)) {
                working = false;
            } else {
                Metadata pending = this.pendingMetadata;
                Handler handler = this.outputHandler;
                // With a handler, the item is posted as message 1 and merged later in
                // handleMessage. Without one, the same merge and events run here.
                if (handler != null) {
                    handler.obtainMessage(1, pending).sendToTarget();
                } else {
                    PlayerImpl.Callbacks callbacks = this.output;
                    PlayerImpl player = callbacks.outer;
                    MediaMetadata.Builder builder = player.combinedMetadata.buildUpon();
                    int i2 = 0;
                    while (true) {
                        Metadata.Entry[] pendingEntries = pending.entries;
                        if (i2 >= pendingEntries.length) {
                            break;
                        }
                        pendingEntries[i2].populateMediaMetadata(builder);
                        i2++;
                    }
                    player.combinedMetadata = new MediaMetadata(builder);
                    MediaMetadata updatedMetadata = player.buildUpdatedMetadata();
                    if (!updatedMetadata.equals(player.mediaMetadata)) {
                        player.mediaMetadata = updatedMetadata;
                        player.listeners.queueEvent(14, new MediaMetadataEvent(callbacks));
                    }
                    player.listeners.queueEvent(28, new MetadataAdapter(pending));
                    player.listeners.flushEvents();
                }
                // Clearing the pending item and looping again lets the next sample be read within
                // the same render call.
                this.pendingMetadata = null;
                working = true;
            }
            // Output ends only once input has ended and nothing remains pending.
            if (this.inputStreamEnded && this.pendingMetadata == null) {
                this.outputStreamEnded = true;
            }
        }
    }

    @Override
    public final boolean isEnded() {
        return this.outputStreamEnded;
    }

    /**
     * Both the given time and the stream offset are checked against the unset marker with
     * checkState before subtracting. For example, 5,000 with an offset of 1,000 gives 4,000.
     */
    public final long toStreamRelativeTimeUs(long timeUs) {
        FloatListConverter.checkState(timeUs != -9223372036854775807L);
        FloatListConverter.checkState(this.outputStreamOffsetUs != -9223372036854775807L);
        return timeUs - this.outputStreamOffsetUs;
    }
}
