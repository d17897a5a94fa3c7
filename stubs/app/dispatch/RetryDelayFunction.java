// Stand-in for a media player SDK's format holder (under the renamed name app.dispatch.RetryDelayFunction): only clear, which app/player/render/CameraMotionRenderer calls.
package app.dispatch;

public final class RetryDelayFunction {
    public Object format;

    public void clear() {
        format = null;
    }
}
