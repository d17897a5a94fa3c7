// Stand-in for the ByteString that the Tink crypto library shades (merged into
// app/codec/FloatListConverter, which reads one byte by byte under the shaded library's short
// method name b): an immutable byte sequence.
package com.google.crypto.tink.shaded.protobuf;

public final class ByteString {
    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    /** The byte at index i. */
    public byte b(int i) {
        return bytes[i];
    }
}
