// Stand-in for Tink's Bytes (under the app's renamed package app.bytes): an immutable copy of some bytes.
package app.bytes;

public final class ByteData {
    private final byte[] data;

    public ByteData(byte[] data) {
        this.data = data.clone();
    }

    public byte[] toByteArray() {
        return data.clone();
    }
}
