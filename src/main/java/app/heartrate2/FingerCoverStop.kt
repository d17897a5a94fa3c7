/*
 * Stops measuring and clears hasResult, so heartRateUpdate signals readiness again on the next
 * run; it does nothing when no measurement is running.
 */
package app.heartrate2

/**
 * 手指覆盖状态：结束。
 */
internal suspend fun CameraHeartRateMonitor.fingerCoverStop() {
    if (!isMeasuring) return

    isMeasuring = false
    hasResult = false
    cameraSource?.releaseCameraParamsLeftTap()
    cameraSource?.setFingerCovered(false)
    listener.onStart2()
}
