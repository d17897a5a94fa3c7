/*
 * Stops the camera monitor's preview when one exists, printing any exception instead of passing it
 * to the caller.
 */
package app.measure.actions

import com.android.module.hr.measure.HeartRateMeasureActivity

class StopCameraCoroutine(private val activity: HeartRateMeasureActivity) {

    fun execute() {
        try {
            activity.cameraManager?.stopPreview()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
