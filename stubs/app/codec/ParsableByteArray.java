// Stand-in for a media player SDK's byte reader (under the renamed package app.codec): a byte array with a read position and limit, only the members app/heif/HeifExtractor, app/player/render/CameraMotionRenderer and subtitle/pgs/PgsDecoder call (D = wrap, F = setPosition, i = readInt).
package app.codec;

public final class ParsableByteArray {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableByteArray() {
        this.data = new byte[0];
    }

    public ParsableByteArray(int size) {
        this.data = new byte[size];
        this.limit = size;
    }

    /**
     * Takes any value, unlike the media library's ParsableByteArray, which throws
     * IllegalArgumentException unless 0 <= position <= limit; skipBytes here likewise moves past
     * the limit unchecked.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int readInt() {
        int value = ((data[position] & 255) << 24) | ((data[position + 1] & 255) << 16)
                | ((data[position + 2] & 255) << 8) | (data[position + 3] & 255);
        position += 4;
        return value;
    }

    public void wrap(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void D(int limit, byte[] data) {
        wrap(limit, data);
    }

    public void reset(int size) {
        if (data.length < size) {
            data = new byte[size];
        }
        limit = size;
        position = 0;
    }

    public void ensureCapacity(int size) {
        if (data.length < size) {
            data = java.util.Arrays.copyOf(data, size);
        }
    }

    /**
     * No range check, where the library's setLimit throws unless 0 <= limit <= data.length.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 255;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readUnsignedInt24() {
        return (readUnsignedByte() << 16) | readUnsignedShort();
    }

    public void readBytes(int offset, int length, byte[] target) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }

    public void F(int position) {
        setPosition(position);
    }

    public int i() {
        return readInt();
    }
}
