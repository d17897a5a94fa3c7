package app.heartrate2

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import app.dialog.DialogHost
import app.dispatch3.IndexedSupplier2
import app.dispatch3.SupplierFactory
import camera.util.CameraCallbacks
import camera.util.CameraControl
import coroutines.SupervisorJobFactory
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

class CameraManagerMonitor(
    private val activity: DialogHost,
    private var surfaceTexture: SurfaceTexture,
    private val listener: CameraCallbacks
) : CameraControl {
    private var isMeasuring = false

    private var hasResult = false
    private val isRunning = AtomicBoolean(false)
    /**
     * Start and stop hold this lock while they touch the camera source and processor, so a stop's
     * destroy never interleaves with a start's initialize.
     */
    private val mutex = Mutex()

    // 使用 Native 心率处理器
    private val heartRateProcessor = NativeHeartRateProcessor()

    // 摄像头线程
    private var cameraThread: HandlerThread? = null
    /**
     * In the shown code, this list is cleared only on Main.
     */
    private val timestamps = ArrayList<Long>()

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJobFactory.create())

    private val cameraSource: ICameraSource?

    init {

        // 初始化摄像头线程
        cameraThread = HandlerThread("CameraBackground").also { it.start() }
        val cameraHandler = Handler(cameraThread!!.looper)

        // 设置 Native 处理器回调
        heartRateProcessor.setOnResultCallback(AdviceSection(this@CameraManagerMonitor))

        heartRateProcessor.setOnFingerCoveredCallback(
            IndexedSupplier2(
                this@CameraManagerMonitor,
                2
            )
        )

        heartRateProcessor.setOnFingerLeftCallback(SupplierFactory(this@CameraManagerMonitor, 2))

        heartRateProcessor.setOnLivenessStatusCallback(AdviceItem(this@CameraManagerMonitor, 0))

        val source = CameraSourceFactory.create(activity, CameraSourceFactory.getRecommendedType())
        source.setFrameCallback(FrameForwarder(this@CameraManagerMonitor))
        source.setStateCallback(CameraStateForwarder(this@CameraManagerMonitor, source))
        cameraSource = source
    }

    override fun takePhoto() = Unit

    override fun focus() = Unit

    override fun stopPreview() {
        scope.launch {
            withContext(kotlinx.coroutines.Dispatchers.Main) {
                isMeasuring = false
                hasResult = false
                timestamps.clear()
            }
            // The camera is stopped before the processor is destroyed.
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

    override fun startPreviewMeasure() {
        scope.launch {
            withContext(kotlinx.coroutines.Dispatchers.Main) {
                timestamps.clear()
                isMeasuring = false
                hasResult = false
            }
            withContext(Dispatchers.IO) {
                try {
                    heartRateProcessor.reset()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns a new list, so callers cannot change the internal timestamps.
     */
    override fun getCapturedTimes(): MutableList<Long> {
        return timestamps.toMutableList()
    }

    /**
     * The flags and list are cleared, and the surface attached, on Main before the camera starts
     * on IO. A failure to attach the surface is ignored and the start still goes ahead.
     */
    override fun startPreview() {
        scope.launch {
            withContext(kotlinx.coroutines.Dispatchers.Main) {
                isMeasuring = false
                hasResult = false
                timestamps.clear()
                try {
                    cameraSource?.setSurfaceTexture(surfaceTexture)
                } catch (_: Exception) {
                }
            }
            withContext(Dispatchers.IO) {
                mutex.withLock {
                    try {
                        // A failed reset is swallowed so initialize still runs. If initialize
                        // throws, the camera is not started.
                        try {
                            heartRateProcessor.reset()
                        } catch (e: Exception) {
                            e.message
                            this@CameraManagerMonitor::class.java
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

    /**
     * stopPreview only schedules its work on the scope, so the thread shutdown and callback
     * clearing below can run before the camera is stopped and the processor destroyed.
     */
    fun release2() {
        stopPreview()

        // 释放后台线程
        cameraThread?.quitSafely()
        // join blocks the caller until the looper exits. If interrupted, the reference is still
        // dropped.
        try {
            cameraThread?.join()
        } catch (e: InterruptedException) {

        }
        cameraThread = null

        // 清理 Native 处理器回调
        heartRateProcessor.setOnResultCallback(null)
        heartRateProcessor.setOnFingerCoveredCallback(null)
        heartRateProcessor.setOnFingerLeftCallback(null)
        heartRateProcessor.setOnLivenessStatusCallback(null)
    }

    override fun openFlash() {
        cameraSource?.openFlash()
    }
}
