/*
 * Function object that receives a ready TextureView and its SurfaceTexture, stores the view on the
 * activity, and only then starts the camera preview on that texture.
 */
package app.measure.actions

import android.graphics.SurfaceTexture
import android.view.TextureView
import com.android.module.hr.measure.MeasureNewActivity

class TextureViewReadyCallback(
    private val activity: MeasureNewActivity
) : Function2<TextureView, SurfaceTexture, Unit> {

    override fun invoke(view: TextureView, texture: SurfaceTexture) {
        activity.textureView = view
        activity.startCameraPreview(texture)
    }
}
