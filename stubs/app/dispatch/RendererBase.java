// Stand-in for a media player SDK's base renderer (under the renamed package app.dispatch): only the members app/player/render/CameraMotionRenderer overrides and calls; it has no stream, so it reads nothing (readSource answers "nothing read", -3) and counts as read to the end.
package app.dispatch;

import decoder.InputBuffer;
import media.MediaFormat;

public abstract class RendererBase implements RendererSupport {
    public final int trackType;
    public final RetryDelayFunction formatHolder = new RetryDelayFunction();
    public long lastResetPositionUs;

    public RendererBase(int trackType) {
        this.trackType = trackType;
    }

    public void onDisabled() {
    }

    public void onPositionReset(long positionUs, boolean joining) {
    }

    public void onStreamChanged(MediaFormat[] formats, long startPositionUs, long offsetUs) {
    }

    public abstract boolean isReady();

    public abstract String getName();

    public abstract void render(long positionUs, long elapsedRealtimeUs);

    public void handleMessage(int messageType, Object message) {
    }

    public boolean hasReadStreamToEnd() {
        return true;
    }

    public int readSource(RetryDelayFunction formatHolder, InputBuffer buffer, int readFlags) {
        return -3;
    }
}
