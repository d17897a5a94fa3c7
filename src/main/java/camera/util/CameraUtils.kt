/*
 * Derives the preview display angle from the screen rotation and the sensor orientation of camera
 * 0.
 */
package camera.util

import android.hardware.Camera
import android.view.Surface
import android.view.WindowManager
import log.Logger

object CameraUtils {
    fun getDisplayOrientation(manager: WindowManager): Int {
        val info = Camera.CameraInfo()
        val rotation = manager.defaultDisplay.rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }
        // Camera id 0 is always queried, whichever camera is open.
        Camera.getCameraInfo(0, info)
        // A front camera mirrors, so the angle is inverted: orientation 270 at rotation 0 gives
        // 90, while a back camera with orientation 90 at rotation 90 gives 0.
        val result = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
        Logger.appLogger.info("degrees = $result")
        return result
    }
}
