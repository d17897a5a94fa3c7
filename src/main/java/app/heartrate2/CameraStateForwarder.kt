/*
 * Receives camera state callbacks for the heart-rate monitor: opening reads the camera's type
 * name, while errors and closing are ignored.
 */
package app.heartrate2

import com.android.module.monitor.camera.ICameraSource

internal class CameraStateForwarder(
    private val monitor: CameraHeartRateMonitor,
    private val camera: ICameraSource,
) : ICameraSource.StateCallback {
    override fun onCameraOpened() {
        camera.cameraTypeName
    }

    override fun onCameraError(error: String) {
    }

    override fun onCameraClosed() {
    }
}
