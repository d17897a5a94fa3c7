// Stand-in for a media player SDK's decoder input buffer (under the renamed package decoder): only the members app/player/render/CameraMotionRenderer uses (data, timeUs, flags, clear, flip).
package decoder;

import java.nio.ByteBuffer;

public class InputBuffer {
    public ByteBuffer data;
    public long timeUs;
    public int flags;

    public InputBuffer(int bufferReplacementMode) {
    }

    public void clear() {
        flags = 0;
        timeUs = 0;
        if (data != null) data.clear();
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    public void flip() {
        if (data != null) data.flip();
    }
}
