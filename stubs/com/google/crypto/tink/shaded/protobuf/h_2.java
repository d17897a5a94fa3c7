// Stand-in for the shaded protobuf ByteString under its short name (called by bridge/*KeyBridge):
// an immutable copy of a byte range.
package com.google.crypto.tink.shaded.protobuf;

public final class h_2 {
    private final byte[] bytes;

    private h_2(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Copies length bytes of b from offset. */
    public static h_2 d(int offset, int length, byte[] b) {
        byte[] copy = new byte[length];
        System.arraycopy(b, offset, copy, 0, length);
        return new h_2(copy);
    }

    public int size() {
        return bytes.length;
    }

    /** A copy of the bytes. */
    public byte[] l() {
        return bytes.clone();
    }
}
