// Stand-in for a media player SDK's base renderer (under the renamed package dispatch): only the members metadata/MetadataRenderer overrides and calls; it has no stream, so readSource reads nothing (-3).
package dispatch;

import decoder.InputBuffer;
import media.Format;

public abstract class BaseRenderer {
    public final int trackType;
    public final RetryDelayFunction formatHolder = new RetryDelayFunction();
    public long lastResetPositionUs;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
    }

    public void onDisabled() {
    }

    public void onPositionReset(long positionUs, boolean joining) {
    }

    public void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs) {
    }

    public abstract boolean isReady();

    public abstract boolean isEnded();

    public abstract int supportsFormat(Format format);

    public abstract String getName();

    public abstract void render(long positionUs, long elapsedRealtimeUs);

    public int readSource(RetryDelayFunction formatHolder, InputBuffer buffer, int readFlags) {
        return -3;
    }
}
