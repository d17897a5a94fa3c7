/*
 * Applies one processor result: positive heart rates are stored and sent to the listener, the
 * first result with positive brightness signals readiness, and a positive sensitivity sets the
 * zoom.
 */
package app.heartrate2

/**
 * 心率结果更新。
 */
internal suspend fun CameraHeartRateMonitor.heartRateUpdate(
    heartRate: Float,
    roiBrightness: Float,
    sensitivity: Float,
) {
    if (heartRate > 0) {
        timestamps.add(heartRate.toLong())
        // Keeps at most 200 entries by dropping the oldest; for example, the 201st add removes
        // index 0.
        if (timestamps.size > 200) {
            timestamps.removeAt(0)
        }
        val currentTime = System.currentTimeMillis()
        listener.seekTo(heartRate.toLong())
    }
    val isFirstResult = !hasResult && roiBrightness > 0
    if (isFirstResult) {
        hasResult = true
        listener.onReady()
    }
    if (sensitivity > 0) {
        listener.setZoom(sensitivity.toInt())
    }
}
