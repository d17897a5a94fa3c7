/*
 * GLSurfaceView subclass whose members do no real work: detaching and setDefaultStereoMode throw
 * NullPointerException, setUseSensorRotation ignores its argument, and each getter returns null.
 */
package app.player.render;

import android.opengl.GLSurfaceView;
import android.view.Surface;

import video.FrameMetadataListener;

public final class SphericalSurfaceView extends GLSurfaceView {
    @Override // android.opengl.GLSurfaceView, android.view.SurfaceView, android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The superclass detach completes before the exception is thrown.
        throw null;
    }

    public void setDefaultStereoMode(int i) {
        throw null;
    }

    public void setUseSensorRotation(boolean z) {
    }

    public MotionListener getCameraMotionListener() {
        return null;
    }

    public FrameMetadataListener getVideoFrameMetadataListener() {
        return null;
    }

    public Surface getVideoSurface() {
        return null;
    }

    /**
     * Passes a null Context to GLSurfaceView.
     */
    protected SphericalSurfaceView() {
        super(null);
    }
}
