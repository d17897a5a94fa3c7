/*
 * Starts measuring by marking the camera finger-covered and fixing its parameters; it returns at
 * once if a measurement is already running.
 */
package app.heartrate2

/**
 * 手指覆盖状态：开始。
 */
internal suspend fun CameraHeartRateMonitor.fingerCoverStart() {
    if (isMeasuring) return

    isMeasuring = true
    System.currentTimeMillis()
    listener.onStop2()
    cameraSource?.setFingerCovered(true)
    cameraSource?.fixCameraParamsOnTap()
}
