/*
 * Adapts a TextureView surface listener so that only the availability event forwards the new
 * SurfaceTexture, with its view, to availableAction; size and update events are ignored.
 */
package app.animation

import android.graphics.SurfaceTexture
import android.view.TextureView

class SurfaceTextureCallback(
    val availableAction: (TextureView, SurfaceTexture) -> Unit,
    val textureView: TextureView,
) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        this.availableAction(this.textureView, surface)
    }

    override fun onSurfaceTextureSizeChanged(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself once it is destroyed.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
    }
}
