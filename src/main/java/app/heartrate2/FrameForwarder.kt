/*
 * Forwards camera frames to the heart-rate processor, one frame at a time.
 */
package app.heartrate2

import com.android.module.monitor.camera.ICameraSource

internal class FrameForwarder(
    private val monitor: CameraHeartRateMonitor,
) : ICameraSource.FrameCallback {
    override fun onFrame(data: ByteArray, width: Int, height: Int, timestampNs: Long) {
        val m = monitor
        // While a frame is still being pushed, compareAndSet fails and the new frame is dropped;
        // the finally block reopens the gate even when pushing throws.
        if (!m.isRunning.compareAndSet(false, true)) return
        try {
            m.heartRateProcessor.pushFrameData(data, width, height, timestampNs)
        } catch (e: Exception) {
            // 推帧失败时忽略，跳过该帧
            e.message
        } finally {
            m.isRunning.set(false)
        }
    }
}
