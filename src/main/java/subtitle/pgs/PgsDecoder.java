/*
 * Decodes one chunk of PGS subtitle data into bitmap cues. The input is first checked for zlib
 * compression, and when a full inflate succeeds, the inflated bytes replace it. The data is then
 * walked as a run of sections, each a type byte and a two-byte length. Palette, bitmap and window
 * sections fill the shared DecoderState, and a type-128 section turns that state into a Cue and
 * clears it. The Inflater, both byte buffers and the state are kept across decode calls; the state
 * is cleared at the start of each call, and all cues found go out in one SubtitleOutput.
 */
package subtitle.pgs;

import subtitle.SubtitleDecoder;
import subtitle.SubtitleOutput;

import app.codec.BuildValues;
import app.codec.OutputConsumer;
import app.codec.ParsableByteArray;

import cue.Cue;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class PgsDecoder implements SubtitleDecoder {
    /**
     * Created lazily on the first compressed input and kept for later calls; it is reset after
     * each use.
     */
    public Inflater inflater;
    /**
     * Wraps the caller's array directly, and after a complete inflate it is re-pointed at
     * inflatedBuffer's array.
     */
    public final ParsableByteArray rawBuffer = new ParsableByteArray();
    /**
     * Grown on demand to hold the inflated payload; its limit marks the inflated length.
     */
    public final ParsableByteArray inflatedBuffer = new ParsableByteArray();
    /**
     * Accumulates palette, bitmap and window data between sections until a type-128 section
     * consumes it.
     */
    public final DecoderState state = new DecoderState();

    @Override
    public final void decode(byte[] data, int offset, int length, SubtitleDecoder.DecodeCallback decodeCallback, OutputConsumer<SubtitleOutput> outputConsumer) {
        ParsableByteArray buffer = this.rawBuffer;
        // The limit is offset + length, so reads stop at the end of this chunk even when the array
        // is longer.
        buffer.wrap(offset + length, data);
        buffer.setPosition(offset);
        // A leading 0x78 marks zlib-compressed input
        if (buffer.bytesLeft() > 0 && (buffer.data[buffer.position] & 255) == 120) {
            if (this.inflater == null) {
                this.inflater = new Inflater();
            }
            Inflater inflater = this.inflater;
            int sdkInt = BuildValues.sdkInt;
            if (buffer.bytesLeft() > 0) {
                ParsableByteArray inflated = this.inflatedBuffer;
                if (inflated.data.length < buffer.bytesLeft()) {
                    // An output buffer smaller than the input starts at twice the input size; for
                    // example, 300 input bytes with a 100-byte buffer grow it to 600.
                    inflated.ensureCapacity(buffer.bytesLeft() * 2);
                }
                if (inflater == null) {
                    inflater = new Inflater();
                }
                inflater.setInput(buffer.data, buffer.position, buffer.bytesLeft());
                int inflatedLength = 0;
                boolean finished = false;
                try {
                    while (true) {
                        byte[] output = inflated.data;
                        // Each pass writes into the space after what has been inflated so far.
                        inflatedLength += inflater.inflate(output, inflatedLength, output.length - inflatedLength);
                        if (inflater.finished()) {
                            inflated.setLimit(inflatedLength);
                            finished = true;
                            break;
                        } else if (inflater.needsDictionary() || inflater.needsInput()) {
                            break;
                        } else {
                            byte[] current = inflated.data;
                            if (inflatedLength == current.length) {
                                // A full output buffer doubles so the next inflate call has room
                                // to write.
                                inflated.ensureCapacity(current.length * 2);
                            }
                        }
                    }
                } catch (DataFormatException ignored) {
                } finally {
                    // Resetting in finally readies the shared Inflater for the next call, whether
                    // inflation finished, stalled or threw DataFormatException; a format error
                    // also leaves finished false.
                    inflater.reset();
                }
                // Only a completely inflated payload replaces the input
                if (finished) {
                    byte[] inflatedData = inflated.data;
                    buffer.wrap(inflated.limit, inflatedData);
                }
            }
        }
        DecoderState decoderState = this.state;
        // Clears anything left from an earlier call so its sections cannot combine with this
        // chunk's.
        decoderState.videoWidth = 0;
        decoderState.videoHeight = 0;
        decoderState.windowX = 0;
        decoderState.windowY = 0;
        decoderState.bitmapWidth = 0;
        decoderState.bitmapHeight = 0;
        ParsableByteArray bitmapData = decoderState.data;
        bitmapData.reset(0);
        decoderState.hasPalette = false;
        ArrayList<Cue> cues = new ArrayList<>();
        // Three bytes is the smallest header: one type byte and a two-byte length.
        while (buffer.bytesLeft() >= 3) {
            int limit = buffer.limit;
            int sectionType = buffer.readUnsignedByte();
            int sectionLength = buffer.readUnsignedShort();
            int sectionEnd = buffer.position + sectionLength;
            Cue cue = null;
            // A section running past the chunk end is dropped by jumping to the limit, which also
            // ends the loop.
            if (sectionEnd > limit) {
                buffer.setPosition(limit);
            } else {
                int[] colors = decoderState.colors;
                if (sectionType != 128) {
                    switch (sectionType) {
                        case 20:
                            // Palette entries: index, Y, Cr, Cb, alpha
                            if (sectionLength % 5 == 2) {
                                // Two header bytes precede the 5-byte entries, hence length % 5 ==
                                // 2; a 12-byte section holds 12 / 5 = 2 entries. Colours not
                                // listed stay 0, which is fully transparent, because the table is
                                // cleared first.
                                buffer.skipBytes(2);
                                Arrays.fill(colors, 0);
                                int entryCount = sectionLength / 5;
                                for (int entry = 0; entry < entryCount; entry++) {
                                    int index = buffer.readUnsignedByte();
                                    int y = buffer.readUnsignedByte();
                                    int cr = buffer.readUnsignedByte();
                                    int cb = buffer.readUnsignedByte();
                                    int alpha = buffer.readUnsignedByte();
                                    double crOffset = cr - 128;
                                    double cbOffset = cb - 128;
                                    // Converts YCrCb with BT.601 factors and packs ARGB, clamping
                                    // each channel to 0..255. For example, Y=128, Cr=128, Cb=128
                                    // and alpha=255 give offsets of 0 and the colour 0xFF808080.
                                    colors[index] = (BuildValues.clamp((int) ((1.402d * crOffset) + y), 0, 255) << 16) | (alpha << 24) | (BuildValues.clamp((int) (y - (0.34414d * cbOffset) - (crOffset * 0.71414d)), 0, 255) << 8) | BuildValues.clamp((int) ((cbOffset * 1.772d) + y), 0, 255);
                                }
                                // A palette is one of the conditions the type-128 branch checks
                                // before building a cue.
                                decoderState.hasPalette = true;
                                break;
                            }
                            break;
                        case 21:
                            // Bitmap data, possibly split over several sections
                            if (sectionLength >= 4) {
                                // Skips three bytes to reach the flag byte. Bit 128 marks the
                                // first fragment, which carries the total length and the bitmap
                                // size.
                                buffer.skipBytes(3);
                                boolean isFirstFragment = (buffer.readUnsignedByte() & 128) != 0;
                                int remaining = sectionLength - 4;
                                if (isFirstFragment) {
                                    if (remaining >= 7) {
                                        int totalLength = buffer.readUnsignedInt24();
                                        if (totalLength >= 4) {
                                            decoderState.bitmapWidth = buffer.readUnsignedShort();
                                            decoderState.bitmapHeight = buffer.readUnsignedShort();
                                            // The 24-bit total includes the 4 bytes of width and
                                            // height, so the pixel data is totalLength - 4. A
                                            // first fragment with sectionLength 111 and
                                            // totalLength 104 sets up a 100-byte buffer and leaves
                                            // 100 bytes after its 11 header bytes.
                                            bitmapData.reset(totalLength - 4);
                                            remaining = sectionLength - 11;
                                        } else {
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                int dataPosition = bitmapData.position;
                                int dataLimit = bitmapData.limit;
                                if (dataPosition < dataLimit && remaining > 0) {
                                    // Copies no more than the buffer still expects. The position
                                    // records how much has arrived, and the type-128 check
                                    // compares it with the limit.
                                    int min = Math.min(remaining, dataLimit - dataPosition);
                                    buffer.readBytes(dataPosition, min, bitmapData.data);
                                    bitmapData.setPosition(dataPosition + min);
                                    break;
                                }
                            }
                            break;
                        case 22:
                            // Video size and window position
                            if (sectionLength >= 19) {
                                // The 19 bytes are width and height (4), 11 skipped bytes, and the
                                // window x and y (4).
                                decoderState.videoWidth = buffer.readUnsignedShort();
                                decoderState.videoHeight = buffer.readUnsignedShort();
                                buffer.skipBytes(11);
                                decoderState.windowX = buffer.readUnsignedShort();
                                decoderState.windowY = buffer.readUnsignedShort();
                                break;
                            }
                            break;
                    }
                } else {
                    // A cue needs nonzero video and bitmap sizes, a complete bitmap payload and a
                    // palette; otherwise this section only clears the state.
                    if (decoderState.videoWidth != 0 && decoderState.videoHeight != 0 && decoderState.bitmapWidth != 0 && decoderState.bitmapHeight != 0) {
                        int dataLimit = bitmapData.limit;
                        if (dataLimit != 0 && bitmapData.position == dataLimit && decoderState.hasPalette) {
                            // Rewinds the filled bitmap buffer so it can be read back as
                            // run-length data.
                            bitmapData.setPosition(0);
                            int pixelCount = decoderState.bitmapWidth * decoderState.bitmapHeight;
                            // Pixels never written stay 0, transparent black, if the data runs out
                            // early.
                            int[] pixels = new int[pixelCount];
                            int pixel = 0;
                            // Run-length decoding of palette indices
                            while (pixel < pixelCount && bitmapData.bytesLeft() > 0) {
                                int colorIndex = bitmapData.readUnsignedByte();
                                // A nonzero byte is one pixel of that palette colour. A 0 byte
                                // starts an escape whose next byte holds flags.
                                if (colorIndex != 0) {
                                    pixels[pixel] = colors[colorIndex];
                                    pixel++;
                                } else {
                                    if (bitmapData.bytesLeft() == 0) {
                                        break;
                                    }
                                    int runFlags = bitmapData.readUnsignedByte();
                                    // Bit 64 adds a second length byte for 14-bit run lengths, and
                                    // bit 128 adds an explicit colour index; without it, colour 0
                                    // is used. A flags byte of 0 adds no pixels. For 0xC1 followed
                                    // by 0x2C and 0x05, the run is (1 << 8) | 0x2C = 300 pixels of
                                    // colors[5].
                                    if (runFlags != 0) {
                                        int extraBytes = ((runFlags & 64) != 0 ? 1 : 0) + ((runFlags & 128) != 0 ? 1 : 0);
                                        if (bitmapData.bytesLeft() < extraBytes) {
                                            break;
                                        }
                                        int runLength = (runFlags & 64) == 0 ? runFlags & 63 : ((runFlags & 63) << 8) | bitmapData.readUnsignedByte();
                                        int runColor = (runFlags & 128) == 0 ? colors[0] : colors[bitmapData.readUnsignedByte()];
                                        // Runs are clipped at the pixel count so an oversize run
                                        // cannot write past the array.
                                        int runEnd = Math.min(pixel + runLength, pixelCount);
                                        Arrays.fill(pixels, pixel, runEnd, runColor);
                                        pixel = runEnd;
                                    }
                                }
                            }
                            Bitmap bitmap = Bitmap.createBitmap(pixels, decoderState.bitmapWidth, decoderState.bitmapHeight, Bitmap.Config.ARGB_8888);
                            Cue.Builder cueBuilder = new Cue.Builder();
                            cueBuilder.bitmap = bitmap;
                            // Position, line, width and height are fractions of the video size;
                            // windowX 480 in a 1920-wide video gives position 0.25.
                            cueBuilder.position = decoderState.windowX / (float) decoderState.videoWidth;
                            cueBuilder.positionAnchor = 0;
                            cueBuilder.line = decoderState.windowY / (float) decoderState.videoHeight;
                            cueBuilder.lineType = 0;
                            cueBuilder.lineAnchor = 0;
                            cueBuilder.size = decoderState.bitmapWidth / (float) decoderState.videoWidth;
                            cueBuilder.bitmapHeight = decoderState.bitmapHeight / (float) decoderState.videoHeight;
                            cue = cueBuilder.build();
                        }
                    }
                    // Cleared after every type-128 section, whether or not a cue was built, so the
                    // next group of sections starts empty.
                    decoderState.videoWidth = 0;
                    decoderState.videoHeight = 0;
                    decoderState.windowX = 0;
                    decoderState.windowY = 0;
                    decoderState.bitmapWidth = 0;
                    decoderState.bitmapHeight = 0;
                    bitmapData.reset(0);
                    decoderState.hasPalette = false;
                }
                // Jumps to the declared section end however many bytes the handler read, so short
                // or padded sections keep the walk aligned.
                buffer.setPosition(sectionEnd);
            }
            if (cue != null) {
                cues.add(cue);
            }
        }
        // All cues from this chunk go out in one SubtitleOutput, with both time arguments set to
        // Long.MIN_VALUE + 1.
        outputConsumer.accept(new SubtitleOutput(cues, -9223372036854775807L, -9223372036854775807L));
    }

    /**
     * Holds what the sections since the last type-128 section have supplied. The limit of data is
     * the expected bitmap length, and its position is the number of bytes received so far.
     */
    public static final class DecoderState {
        public int bitmapHeight;
        public int bitmapWidth;
        public final ParsableByteArray data = new ParsableByteArray();
        public boolean hasPalette;
        /**
         * Has 256 entries so that any unsigned-byte palette index is in range.
         */
        public final int[] colors = new int[256];
        public int videoWidth;
        public int videoHeight;
        public int windowX;
        public int windowY;
    }
}
