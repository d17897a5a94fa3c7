package app.measure.actions

import com.android.module.hr.measure.MeasureNewActivity

class StopCameraCoroutine(private val activity: MeasureNewActivity) {

    fun execute() {
        // Failures are only printed, so execute never throws to its caller.
        try {
            activity.cameraManager?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
