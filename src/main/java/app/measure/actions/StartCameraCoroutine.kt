package app.measure.actions

import android.graphics.SurfaceTexture
import app.heartrate2.CameraHeartRateMonitor
import com.android.module.hr.measure.MeasureNewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartCameraCoroutine(
    private val activity: MeasureNewActivity,
    private val texture: SurfaceTexture
) {

    suspend fun execute() {
        try {
            // The monitor is created once and reused. Later calls only swap in the new surface
            // texture.
            if (activity.cameraManager == null) {
                activity.cameraManager = CameraHeartRateMonitor(
                    activity,
                    texture,
                    activity
                )
            } else {
                activity.cameraManager?.setSurfaceTexture(texture)
            }

            withContext(Dispatchers.IO) {
                activity.cameraManager != null
            }

            activity.cameraManager?.start()
        } catch (e: Exception) {
            e.printStackTrace()
            activity.isCameraStarted = false
        }
    }
}
