/*
 * Gets the camera preview running for a given SurfaceTexture. On first use it creates a
 * CameraHeartRateMonitor from the activity and the texture; otherwise it points the existing
 * monitor at the new texture. It then starts the preview, and any exception along the way is
 * printed and sets cameraStarted to false.
 */
package app.measure.actions

import android.graphics.SurfaceTexture
import app.heartrate2.CameraHeartRateMonitor
import com.android.module.hr.measure.HeartRateMeasureActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartCameraCoroutine(
    private val activity: HeartRateMeasureActivity,
    private val texture: SurfaceTexture
) {

    suspend fun execute() {
        try {
            if (activity.cameraManager == null) {
                activity.cameraManager = CameraHeartRateMonitor(
                    activity,
                    texture,
                    activity
                )
            } else {
                activity.cameraManager?.surfaceTexture = texture
            }

            withContext(Dispatchers.IO) {
                activity.cameraManager != null
            }

            activity.cameraManager?.startPreview()
        } catch (e: Exception) {
            e.printStackTrace()
            activity.cameraStarted = false
        }
    }
}
