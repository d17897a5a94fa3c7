// Stand-in for a media player SDK's metadata input buffer (under the renamed package buffer): the decoder input buffer with the members metadata/MetadataRenderer adds (getFlag, ensureSpaceForWrite, subsampleOffsetUs).
package buffer;

import java.nio.ByteBuffer;

import decoder.InputBuffer;

public final class MetadataInputBuffer extends InputBuffer {
    public long subsampleOffsetUs;

    public MetadataInputBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }

    public boolean getFlag(int flag) {
        return hasFlag(flag);
    }

    public void ensureSpaceForWrite(int length) {
        if (data == null || data.remaining() < length) {
            data = ByteBuffer.allocate(length);
        }
    }
}
