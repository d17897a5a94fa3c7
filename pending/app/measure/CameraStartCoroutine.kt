/*
 * Opens the camera on the IO dispatcher, then switches to the main thread to start the preview and
 * flash; if any step throws, the error is logged and the activity finishes.
 */
package app.measure

import app.log.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MeasureActivity.cameraStartCoroutine() {
    withContext(Dispatchers.IO) {
        try {
            presenter.openCamera()
            withContext(Dispatchers.Main) {
                presenter.startPreview()
                presenter.openFlash()
            }
        } catch (e: Exception) {
            AppLog.error(e, "Camera operation failed")
            finish()
        }
    }
}
