/*
 * Runs a camera-based heart-rate measurement and drives it through the CameraControl calls. The
 * constructor wires the native processor's result, finger-cover and liveness callbacks so that
 * each one switches to the main thread before it reaches this monitor or the listener. It also
 * creates the camera source and passes it two forwarders that hold this monitor. Each start, reset
 * and stop clears the measurement state on the main thread first. It then does its camera and
 * processor work on the IO dispatcher under one mutex.
 */
package app.heartrate2

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import androidx.appcompat.app.AppCompatActivity
import camera.util.CameraCallbacks
import camera.util.CameraControl
import app.factory.SupervisorJobFactory
import com.android.module.monitor.camera.CameraSourceFactory
import com.android.module.monitor.camera.ICameraSource
import com.android.module.monitor.nativeprocessor.NativeHeartRateProcessor
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class CameraHeartRateMonitor(
    private val activity: AppCompatActivity,
    internal var surfaceTexture: SurfaceTexture,
    internal val listener: CameraCallbacks
) : CameraControl {
    /**
     * The start, reset and stop paths reset isMeasuring, hasResult and timestamps together, always
     * on the main thread.
     */
    internal var isMeasuring = false

    internal var hasResult = false
    internal val isRunning = AtomicBoolean(false)
    /**
     * Only one start, reset or stop can run its camera and processor steps at a time, so launches
     * made in quick succession run their IO work one after another.
     */
    private val mutex = Mutex()

    // 使用 Native 心率处理器
    internal val heartRateProcessor = NativeHeartRateProcessor()

    // 摄像头线程
    private var cameraThread: HandlerThread? = null
    internal val timestamps = ArrayList<Long>()

    /**
     * The supervisor job keeps one failed launch from cancelling the others in this scope.
     */
    internal val scope = CoroutineScope(Dispatchers.IO + SupervisorJobFactory.create())

    internal val cameraSource: ICameraSource?

    init {

        // 初始化摄像头线程
        cameraThread = HandlerThread("CameraBackground").also { it.start() }
        val cameraHandler = Handler(cameraThread!!.looper)

        // 设置 Native 处理器回调
        heartRateProcessor.onResultCallback = { heartRate, roiBrightness, sensitivity ->
            scope.launch(Dispatchers.Main) { heartRateUpdate(heartRate, roiBrightness, sensitivity) }
        }

        heartRateProcessor.onFingerCoveredCallback = {
            scope.launch(Dispatchers.Main) { fingerCoverStart() }
        }

        heartRateProcessor.onFingerLeftCallback = { scope.launch(Dispatchers.Main) { fingerCoverStop() } }

        heartRateProcessor.onLivenessStatusCallback = { alive ->
            scope.launch(Dispatchers.Main) { listener.setMirrored(alive) }
        }

        // The frame and state forwarders get this monitor, and the state forwarder also gets the
        // source itself.
        val source = CameraSourceFactory.create(activity, CameraSourceFactory.getRecommendedType())
        source.setFrameCallback(FrameForwarder(this@CameraHeartRateMonitor))
        source.setStateCallback(CameraStateForwarder(this@CameraHeartRateMonitor, source))
        cameraSource = source
    }

    override fun takePhoto() = Unit

    override fun focus() = Unit

    override fun stopPreview() {
        // Clears the state on Main, then stops the camera and destroys the processor under the
        // lock; any throwable is printed.
        scope.launch {
            withContext(kotlinx.coroutines.Dispatchers.Main) {
                isMeasuring = false
                hasResult = false
                timestamps.clear()
            }
            withContext(Dispatchers.IO) {
                mutex.withLock {
                    try {
                        cameraSource?.stop()
                        heartRateProcessor.destroy()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    fun startPreviewMeasure() {
        scope.launch {
            withContext(kotlinx.coroutines.Dispatchers.Main) {
                timestamps.clear()
                isMeasuring = false
                hasResult = false
            }
            withContext(Dispatchers.IO) {
                mutex.withLock {
                    try {
                        // Only the processor is reset here; the camera source is neither stopped
                        // nor started again.
                        heartRateProcessor.reset()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun getCapturedTimes(): MutableList<Long> {
        // Returns a copy, so later clears of timestamps don't change what the caller holds.
        return timestamps.toMutableList()
    }

    override fun startPreview() {
        scope.launch {
            withContext(kotlinx.coroutines.Dispatchers.Main) {
                isMeasuring = false
                hasResult = false
                timestamps.clear()
                try {
                    // The surface is set on Main before the IO step starts the camera; an
                    // exception here is ignored.
                    cameraSource?.setSurfaceTexture(surfaceTexture)
                } catch (_: Exception) {
                }
            }
            withContext(Dispatchers.IO) {
                mutex.withLock {
                    try {
                        try {
                            // A failed reset still lets initialize and start run.
                            heartRateProcessor.reset()
                        } catch (e: Exception) {
                            e.message
                            this@CameraHeartRateMonitor::class.java
                        }
                        heartRateProcessor.initialize()
                        cameraSource?.start()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun release() = release2()

    fun release2() {
        // stopPreview only launches its work, so that work can still be running after this method
        // returns.
        stopPreview()

        // 释放后台线程
        cameraThread?.quitSafely()
        try {
            cameraThread?.join()
        } catch (e: InterruptedException) {

        }
        cameraThread = null

        // 清理 Native 处理器回调
        heartRateProcessor.onResultCallback = null
        heartRateProcessor.onFingerCoveredCallback = null
        heartRateProcessor.onFingerLeftCallback = null
        heartRateProcessor.onLivenessStatusCallback = null
    }

    override fun openFlash() {
        cameraSource?.openFlash()
    }
}
