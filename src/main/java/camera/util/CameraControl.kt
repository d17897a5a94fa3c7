/*
 * Contract for camera preview, capture, focus, flash and release.
 */
package camera.util

interface CameraControl {
    fun startPreview()
    fun stopPreview()
    fun release()

    fun getCapturedTimes(): MutableList<Long>

    fun takePhoto()

    fun focus()

    fun openFlash()
}
