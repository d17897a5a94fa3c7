/*
 * Opens camera 0 and turns its preview frames into a pulse-rate estimate. FrameProcessor reduces
 * each NV21 frame to mean RGB and HSV and hands them to onFrameSample. onFrameSample checks that a
 * finger covers the lens, filters the red mean, tracks sign changes of the filtered signal and
 * turns the time between them into beats per minute. recordBeat smooths those values and reports
 * them through callbacks.setZoom. startPreview opens and attaches the camera, focus configures it
 * and starts the preview, and stopPreview or surface destruction stops it; all of these share the
 * detection fields that reset() clears.
 */
package app.camera

import android.graphics.Color
import android.hardware.Camera
import android.util.Log
import android.view.SurfaceHolder
import androidx.lifecycle.lifecycleScope
import app.alarm.UserPrefs
import app.crypto.AesGcmSivKeyManager
import app.dispatch3.CameraParamsUpdater
import camera.util.CameraCallbacks
import camera.util.CameraControl
import camera.util.CameraUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.roundToInt

class CameraManager2(
    private val dialogHost: DialogHost,
    private val surfaceHolder: SurfaceHolder,
    private val callbacks: CameraCallbacks
) : CameraControl {
    /**
     * True while a finger is detected on the lens; it gates the signal processing in onFrameSample
     * and is cleared by stopPreview and focus.
     */
    var getTimestamps = false

    /**
     * Set once after the first recorded beat when the filtered signal magnitude drops below 25, so
     * callbacks.onReady fires only once per detection run.
     */
    var hasStablePeak =false
    private var camera: Camera? = null
    /**
     * Holds the gap in milliseconds between the current frame and the last accepted sample, not
     * the gap between beats.
     */
    private var beatInterval = 0L
    /**
     * 0 while the filtered signal is non-negative and 1 while it is negative; comparing it with
     * prevDirection finds the sign changes.
     */
    private var direction = 0
    private var prevDirection = 0

    private var lastSampleTime = 0L
    private var lastBeatInterval = 0L

    private var currentTime = 0L

    private var filteredValue = 0f
    private var minValue = 0f
    private var maxValue = 0f
    private var lastPeakTime = 0L
    private var lastValleyTime = 0L

    private var baseline = 0f
    private var currentSignal = 0f

    private val previewCallback =FrameProcessor()
    private val processing = AtomicBoolean(false)

    /**
     * Minimum gap in milliseconds between accepted samples; updateMinInterval can only raise it
     * and reset() leaves it unchanged.
     */
    private var minInterval = 10
    /**
     * Starts at -1 so the first recorded beat makes it 0; it counts beats since the last reset.
     */
    private var peakCount = -1
    /**
     * The latest beat-per-minute values, capped at five entries once peakCount reaches 3.
     */
    private val peakValues = ArrayList<Float>()

    /**
     * Snapshot of peakValues from the previous recordBeat call, read by the outlier check; it is
     * rebuilt whenever peakCount is at least 3, so a stale copy from before a reset is replaced
     * before that check can run again.
     */
    private var recentBpm: List<Float> = emptyList()

    /**
     * Stays at five entries between frames; onFrameSample inserts one at the front and removes one
     * on every path that returns.
     */
    private val emaHistory = ArrayList(listOf(0f, 0f, 0f, 0f, 0f))
    private val diffHistory = ArrayList(listOf(0f, 0f, 0f, 0f))
    private val maxEmaSize = 5
    private val maxDiffSize = 4
    /**
     * Tolerance in beats per minute around the baseline that recordBeat uses for clamping
     * outliers.
     */
    private val minPeakDelta = 2.5f

    private val scope : CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJobFactory.create())

    /**
     * Time of each sign change once at least two beats have been recorded; only release() clears
     * it.
     */
    private val timestamps = ArrayList<Long>()

    /**
     * Runs on the camera callback thread and drops any frame that arrives while another is still
     * being processed.
     */
    inner class FrameProcessor : Camera.PreviewCallback {
        override fun onPreviewFrame(bs: ByteArray?, camera: Camera) {
            if (bs == null) return
            val camera2 = this@CameraManager2
            var size: Camera.Size? = null
            try {
                size = camera.parameters.previewSize
            } catch (_: Exception) {
            }
            if (size == null) return
            try {
                // If the flag is already set the frame is dropped; both the success path and the
                // catch path clear it again.
                if (!processing.compareAndSet(false, true)) return
                val byteArray = bs.copyOf()
                val width = size.width
                val height = size.height
                var rSum = 0
                var gSum = 0
                var bSum = 0
                val frameSize = height * width

                // Convert the NV21 frame to RGB and sum each channel over all pixels
                var yIndex = 0
                for (i in 0..<height) {
                    // In NV21 the interleaved V/U plane starts right after the width*height luma
                    // plane and has one row for every two luma rows, so row i reads chroma row
                    // i/2.
                    var yi = (i shr 1) * width + frameSize
                    var u = 0
                    var y1192 = 0
                    var v = 0
                    for (j in 0..<width) {
                        // Luma is taken relative to 16 and clamped at 0 before scaling.
                        var y = (byteArray[yIndex + j].toInt() and 0xff) - 16
                        if (y < 0) y = 0
                        // One V/U pair serves two neighbouring pixels, so it is read only on even
                        // columns and reused on odd ones.
                        if ((j and 1) == 0) {
                            v = (byteArray[yi++].toInt() and 0xff) - 128
                            u = (byteArray[yi++].toInt() and 0xff) - 128
                        }
                        // The coefficients are fixed-point with 10 fractional bits, so each
                        // channel lies in 0..262143 before the shifts bring it down to 8 bits.
                        y1192 = 1192 * y
                        var r = y1192 + 1634 * v
                        var g = y1192 - 833 * v - 400 * u
                        var b = y1192 + 2066 * u
                        val red: Int = if (r < 0) 0 else if (r > 262143) 262143 else r
                        val green: Int = if (g < 0) 0 else if (g > 262143) 262143 else g
                        val blue: Int = if (b < 0) 0 else if (b > 262143) 262143 else b
                        // Packs ARGB: blue>>10 goes to bits 0-7, green>>2 masked to bits 8-15 and
                        // red<<6 masked to bits 16-23; a clamped red of 262143 becomes 255.
                        val pixel = -16777216 or (blue shr 10 and 255) or (green shr 2 and 65280) or
                                (red shl 6 and 16711680)
                        rSum += (pixel shr 16) and 255
                        gSum += (pixel shr 8) and 255
                        bSum += pixel and 255

                    }
                    yIndex += width
                }
                // Integer division gives the mean per channel across all pixels in the frame.
                val retRgbs = intArrayOf(rSum / frameSize, gSum / frameSize, bSum / frameSize)
                val logger = Logger.instance
                logger.info("rgbs = " +  retRgbs.joinToString())
                val retHsv = floatArrayOf(0.0f, 0.0f, 0.0f)
                // The HSV of the mean colour is what isFingerOnCamera tests, hue in degrees and
                // saturation and value in 0..1.
                Color.RGBToHSV(
                    retRgbs[0], retRgbs[1], retRgbs[2], retHsv
                )
                logger.info("hsv = ${retHsv.joinToString()}")
                camera2.onFrameSample(retRgbs, retHsv)
                processing.set(false)
            } catch (th: Throwable) {
                processing.set(false)
                Logger.instance.error(th)
            }
        }
    }

    init {
        surfaceHolder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
               // surfaceChanged only reconfigures when a camera is open; surfaceCreated attaches
               // the display and callback to the current camera.
               if (camera == null) return
                try {
                    Logger.instance.setTag("CameraManager").debug("surfaceChanged")
                    configureCamera()
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                val camera2 = camera ?: return
                try {
                    camera2.setPreviewDisplay(surfaceHolder)
                    camera?.setPreviewCallback(previewCallback)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            // The flag value "false" selects stopping and releasing on the background scope;
            // "true" or any other value only stops the preview on the calling thread and keeps the
            // camera open.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                val camera2 = this@CameraManager2
                val closecontrl = AdConfig2.getString("camera_anr_closecontrl","true")
                val isGuanbi = if(closecontrl == "true" ){
                    true
                }else if (closecontrl == "false"){
                    false
                }else{
                    true
                }
                if (isGuanbi) {
                    try {
                        camera2.camera?.stopPreview()
                    } catch (th2: Throwable) {
                        th2.printStackTrace()
                    }
                    Logger.instance.setTag( "camera_anr_closecontrl").info("关闭了相机anr走老的逻辑 开关控制3 ondestory")
                } else {
                    Logger.instance.setTag( "camera_anr_closecontrl").info("开启了相机anr走新的逻辑 开关控制3 ondestory")
                    try {
                        scope.launch(Dispatchers.IO) {
                            try {
                                camera2.camera?.stopPreview()
                            } catch (th4: Throwable) {
                                th4.printStackTrace()
                            }

                            try {
                                camera2.releaseCamera()
                            } catch (th5: Throwable) {
                                th5.printStackTrace()
                            }
                        }
                    } catch (th6: Throwable) {
                        th6.printStackTrace()
                    }

                }


            }
        })
    }

    /**
     * Any earlier camera is released first. The camera is stored only when every setup step
     * succeeds; on failure the partly opened one is released. The preview itself is started later
     * by focus().
     */
    override fun startPreview() {
        releaseCamera()
        var opened: Camera? = null
        try {
            val open = Camera.open(0)
            opened = open
            val parameters = open.parameters
            if (parameters != null) {
                val supportedSceneModes = parameters.supportedSceneModes
                if (supportedSceneModes != null && supportedSceneModes.contains("auto")) {
                    Logger.instance.setTag("CameraManager").debug( "SCENE_MODE_AUTO")
                    parameters.sceneMode = "auto"
                }
                val supportedWhiteBalance = parameters.supportedWhiteBalance
                if (supportedWhiteBalance != null && supportedWhiteBalance.contains("auto")) {
                    parameters.whiteBalance = "auto"
                    Logger.instance.setTag("CameraManager").debug( "WHITE_BALANCE_AUTO")
                }
                val supportedFocusModes = parameters.supportedFocusModes
                if (supportedFocusModes != null && supportedFocusModes.contains("fixed")) {
                    parameters.focusMode = "fixed"
                    Logger.instance.setTag("CameraManager").debug( "FOCUS_MODE_FIXED")
                }
            }
            // Parameters are written back even when no supported mode matched.
            open.parameters = parameters
            open.setPreviewDisplay(surfaceHolder)
            open.setPreviewCallback(previewCallback)
            camera = open
        } catch (th: Throwable) {
            th.printStackTrace()
            try {
                opened?.release()
            } catch (th2: Throwable) {
                th2.printStackTrace()
            }
        }
    }

    /**
     * Detection state is cleared at once on the calling thread, while the camera calls run on the
     * IO scope.
     */
    override fun stopPreview() {
        getTimestamps = false
        reset()
        val v = camera
        if (v != null) {
            // v is captured so that this block stops and releases only that camera, and clears
            // the field only if it still holds v. The flash is switched off before the preview stops.
            scope.launch {
                withContext(Dispatchers.IO) {
                    Logger.instance.info("stop preview start")
                    try {
                        takePhoto()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    try {
                        v.stopPreview()
                    } catch (th: Throwable) {
                        th.printStackTrace()
                    }
                    try {
                        v.setPreviewCallback(null)
                    } catch (th: Throwable) {
                        th.printStackTrace()
                    }
                    try {
                        v.release()
                    } catch (th: Throwable) {
                        th.printStackTrace()
                    }
                    if (camera === v) camera = null
                    Logger.instance.info("stop preview end")
                }
            }

        }
    }
    /**
     * Clears only the recorded crossing times; the camera stays open.
     */
    override fun release(){
        timestamps.clear()
    }
    /**
     * Returns the live list that onFrameSample keeps adding to, not a copy.
     */
    override fun getCapturedTimes( ):List<Long>{
        return timestamps
    }
    /**
     * Switches the flash mode to off, not taking a picture; it returns early when no camera is
     * open, the mode is unknown, off is unsupported, or the flash is already off, and then reads
     * the parameters back to check the change.
     */
    override fun takePhoto() {
        try {
            val logger = Logger.instance
            logger.debug("开始关闭闪光灯" )
            // 检查设备是否支持闪光灯
            val camera = this.camera
            if (camera == null) {
                logger.info("相机为空，无法关闭闪光灯" )
                return
            }
            val paramsFlash = camera.parameters
            val flashModes = paramsFlash.supportedFlashModes
            if (paramsFlash.flashMode == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                logger.info("设备不支持闪光灯或无法关闭闪光灯" )
                return
            }
            // 检查闪光灯是否已经是关闭状态
            if (paramsFlash.flashMode == Camera.Parameters.FLASH_MODE_OFF) {
                logger.debug("闪光灯已经是关闭状态" )
                return
            }
            // 设置闪光灯模式为关闭
            paramsFlash.flashMode = Camera.Parameters.FLASH_MODE_OFF
            // 应用修改后的参数
            try {
                this.camera!!.parameters = paramsFlash
                // 验证设置是否生效
                val updatedParams = this.camera!!.parameters
                if (updatedParams.flashMode == Camera.Parameters.FLASH_MODE_OFF) {
                    logger.info("闪光灯关闭成功" )
                } else {
                    logger.info("闪光灯关闭失败，参数设置未生效" )
                }
            } catch (e: Exception) {
                logger.info( "设置闪光灯参数失败: ${e.message}")
            }
        } catch (e: Exception) {
            Logger.instance.info("关闭闪光灯时发生异常: ${e.message}")
        }
    }

    /**
     * Clears detection state and reapplies the parameters before starting the preview; camera!!
     * throws when no camera is open, and that is caught and printed.
     */
    override fun focus() {
        getTimestamps = false
        reset()
        configureCamera()
        // An unknown flag value falls back to "true", which starts the preview on the calling
        // thread; "false" starts it on the dialog host's lifecycle scope on the IO dispatcher.
        val closecontrl = AdConfig2.getString("camera_anr_closecontrl","true")
        val isGuanbi = if(closecontrl == "true" ){
            true
        }else if (closecontrl == "false"){
            false
        }else{
            true
        }
        if (isGuanbi) {
            try {
                camera!!.startPreview()
            } catch (th: Throwable) {
                th.printStackTrace()
            }
            Logger.instance.setTag( "camera_anr_closecontrl").info("关闭了相机anr走老的逻辑 开关控制2 ondestory")
        } else {
            Logger.instance.setTag( "camera_anr_closecontrl").info("开启了相机anr走新的逻辑 开关控制2 ondestory")
            dialogHost.lifecycleScope.apply {
                launch {
                    withContext(Dispatchers.IO) {
                        Logger.instance.info("startpreview")
                        try {
                                camera!!.startPreview()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

    }

     /**
      * Leaves getTimestamps, minInterval, recentBpm and timestamps untouched; callers that need a
      * fresh detection run clear getTimestamps themselves.
      */
     fun reset(){
         this.hasStablePeak = false
        this.peakCount = -1

        this.direction = 0
        this.prevDirection = 0
        this.lastSampleTime = 0
        this.lastBeatInterval = 0

        this.filteredValue = 0f
        this.minValue = 0f
        this.maxValue = 0f

        this.lastPeakTime = 0
        this.lastValleyTime = 0

        this.baseline = 0f
        this.peakValues.clear()

        this.clearHistory()
        currentSignal = 0f
    }

     /**
      * Needs a reddish hue (0-30 or 330-360 degrees), a red mean above 5 and saturation plus value
      * above 1; for a mean of (200, 20, 10) the hue is about 3.2, saturation 0.95 and value 0.78,
      * so it returns true.
      */
     fun isFingerOnCamera(fArr: FloatArray, iArr: IntArray): Boolean {
        return (fArr[0] in 0.0f..30.0f || fArr[0] in 330.0f..360.0f) && iArr[0] > 5.0 && fArr[1] + fArr[2] > 1.0f
    }

    /**
     * Detaches the callback before releasing so no frame arrives on a released camera, and always
     * clears the field.
     */
    private fun releaseCamera() {
        val camera2 = this.camera
        if (camera2 != null) {
            try {
                camera2.setPreviewCallback(null)
            } catch (th: Throwable) {
                th.printStackTrace()
            }

            try {
                camera2.release()
            } catch (th2: Throwable) {
                th2.printStackTrace()
            }

        }
        this.camera = null
    }


   /**
    * Trims both histories back to five and four entries and zeroes them, so the filters restart
    * from rest.
    */
   fun  clearHistory() {
        while (emaHistory.size > maxEmaSize) {
            emaHistory.removeLast()
        }
        while (diffHistory.size > maxDiffSize) {
            diffHistory.removeLast()
        }
        emaHistory.fill(0f)
        diffHistory.fill(0f)
    }

    /**
     * Called on a sign change with lastBeatInterval holding the time since the previous change of
     * the same kind; for 750 ms newValue is 80.
     */
    fun  recordBeat() {
        peakCount++

        val newValue = 60000.0f / this.lastBeatInterval
        Logger.instance.setTag( "newValue").debug("newValue = ${newValue}")
        // Pull a single outlier in the stored values back towards the baseline
        if (peakCount > 5 && recentBpm.size > 2) {
            // Only after more than five beats: when the new value and two stored ones all lie at
            // least 2.5 above the baseline, the latest such stored value is pulled down to
            // baseline + 2.5; the next branch lifts the earliest one at least 2.5 below to
            // baseline - 2.5.
            if (newValue - this.baseline >= minPeakDelta && (this.recentBpm[0] - this.baseline) >= minPeakDelta && (this.recentBpm[recentBpm.lastIndex - 1] - this.baseline) >= minPeakDelta) {
                var index = -1
                val indexRange = 0 until this.peakValues.size step 1
                for (index2 in indexRange.reversed()) {
                    if (this.peakValues[index2] - this.baseline >= minPeakDelta) {
                        index = index2
                        break
                    }
                }

                if (index != -1) {
                    this.peakValues[index] = this.baseline + minPeakDelta
                }
            } else if (this.baseline - newValue >= minPeakDelta && (this.baseline - this.recentBpm[0]) >= minPeakDelta && (this.baseline - this.recentBpm[1]) >= minPeakDelta) {
                val index3 =
                    this.peakValues.indexOfFirst { value: Float -> value.let { this.baseline - it >= minPeakDelta }
                    }
                if (index3 != -1) {
                    this.peakValues[index3] = this.baseline - minPeakDelta
                }
            }
        }

        // Until peakCount reaches 3 the list simply grows, holding four values at that point;
        // after that one value is removed per call, so it never exceeds five.
        this.peakValues.add(newValue)

        if (this.peakCount >= 3) {
            if (this.peakValues.size > 5) {
                this.peakValues.removeAt(0)
            }
            this.recentBpm = this.peakValues.toList()
            // Uses the third value from the end; with four values that is index 1, and with fewer
            // than four the target is 0.
            var bpmTarget = if (this.peakValues.size > 3) recentBpm[this.peakValues.size - 3] else 0.0f
            if (this.peakCount == 3) {
                // The fourth beat sets the baseline directly; later beats blend it, for example
                // baseline 72 and target 80 give 0.6*72 + 0.4*80 = 75.2, reported as 75.
                this.baseline = bpmTarget

                this.callbacks.setZoom(bpmTarget.roundToInt())
            } else {
                bpmTarget = (this.baseline * 0.6f) + (bpmTarget * 0.4f)
                this.baseline = bpmTarget

                this.callbacks.setZoom(bpmTarget.roundToInt() )
            }
        }
    }
    /**
     * Only ever raises minInterval; with equal rates of 30 the candidate is 300000/30 = 10000 ms,
     * otherwise 600000 divided by sampleRate.
     */
    fun updateMinInterval(sampleRate: Int, targetRate: Int) {
        this.minInterval = if (sampleRate == targetRate) {
            maxOf(this.minInterval, (300000.0f / targetRate.toFloat()).toInt())
        } else {
            maxOf(this.minInterval, (600000.0f / sampleRate.toFloat()).toInt())
        }
    }

    /**
     * Sets the display orientation and clears detection state, then passes the current parameters
     * to the CameraParamsUpdater instance and writes them back; it does nothing when no camera is
     * open.
     */
    fun configureCamera() {
        val camera2 = this.camera ?: return
        try {
            camera2.setDisplayOrientation(CameraUtils.getDisplayOrientation(dialogHost.windowManager))
        } catch (th: Throwable) {
            th.printStackTrace()
        }

        reset()
        val camera = this.camera
        CameraParamsUpdater(this, 1).also { regs ->
            if (camera != null) {
                try {
                    camera.parameters?.let { parameters ->
                        regs(parameters)
                        camera.parameters = parameters
                    }

                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

            }
        }
    }

    /**
     * Turns on torch mode only when the user preference allows the flash.
     */
    override fun openFlash(){
        if (this.camera == null) {
            return
        }
        if (UserPrefs.instance.flashEnable) {
            try {
                val param = this.camera?.parameters
                param?.flashMode = "torch"
                this.camera?.parameters= param
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }

    /**
     * Processes one mean-colour sample per frame, with all state kept in fields and shared with
     * reset() and recordBeat.
     */
    fun onFrameSample(rgb: IntArray, hsv: FloatArray) {
        currentTime = System.currentTimeMillis()
        // A finger newly on the lens starts detection from a clean state; lifting it stops
        // detection, resets, calls onStart2 and drops the frame.
        if (!this.getTimestamps && isFingerOnCamera(hsv, rgb)) {
            this.getTimestamps = true
            Logger.instance.debug("手指放好，开始检测")
            reset()

            this.callbacks.onStop2()
        }
        if (this.getTimestamps && !isFingerOnCamera(hsv, rgb)) {
            this.getTimestamps = false
            reset()
            this.hasStablePeak =false;
            this.callbacks.onStart2()
            return
        }
        if(this.getTimestamps){
            this.beatInterval = this.currentTime - this.lastSampleTime
            // Frames closer together than minInterval are skipped without changing any state, so
            // lastSampleTime keeps pointing at the last accepted sample.
            if (this.beatInterval < this.minInterval) {
                return
            }
            val d = this.beatInterval.toDouble()
            val prevFiltered = this.filteredValue
            // The low-pass weight grows with the gap: for 33 ms, smc = 1 - e^(-pi*0.033) ≈ 0.0985.
            val lvalue = rgb[0]
            // Low-pass filter of the red channel
            val smc = (1f - exp(-Math.PI * d / 1000).toFloat())
            this.filteredValue = AesGcmSivKeyManager.lerp(1f, smc, this.filteredValue, smc * lvalue)
            // High-pass filtered sample pushed to the front of the history
            val hpc = (1f - exp(-17.59291886010284 * this.beatInterval / 1000).toFloat())
            val invHpc = 1 - hpc
            var f = (lvalue - this.filteredValue) * hpc + (this.emaHistory.get(0) * invHpc)
            emaHistory.add(0,f)
            // Combines history entries as 2*e0 + e1 - e3 - 2*e4 on the six-entry list before it is
            // trimmed, which responds to change across five samples rather than to the level.
            this.currentSignal = (this.emaHistory[0] * 2.0f) + this.emaHistory.get(1) - this.emaHistory.get(3) - (this.emaHistory.get(4) * 2.0f)
            diffHistory.add(0,currentSignal)
            diffHistory.removeLast()
            val signal = abs(currentSignal)
          // A signal that stays flat over the whole history resets the filters
          if(signal !=0.0f){
              // The newest value is already at the front of diffHistory and always matches itself,
              // so a count equal to the size means all four recent values lie within 0.1 of each
              // other.
              var count:Int=0
               for (v in diffHistory){
                   val deltaDiff = abs(currentSignal - v)
                   val isSame = deltaDiff < 0.1f
                   if(isSame){
                       count++
                       if(count<0){
                           throw ArithmeticException("Count overflow has happened.")
                       }
                   }
               }
              if(count==diffHistory.size){
                 clearHistory()
                  return
             }
          }
            // Out-of-range samples are dropped and the filter state restored
            if (signal != 0.0f) {
                // The inserted entry is removed and the low-pass value restored, leaving
                // lastSampleTime unchanged, so the next frame is measured against the last
                // accepted sample.
                if (signal < 0.1f || signal > 250.0f) {
                    this.emaHistory.removeFirst()
                    this.filteredValue = prevFiltered
                    return
                }
            }
            // Dropping the oldest entry brings the history back to five before the next frame.
            this.emaHistory.removeLast()
            this.lastSampleTime = this.currentTime
            // onReady fires only after at least one beat has been recorded and the signal is
            // quiet.
            if(!this.hasStablePeak) {
                if (this.peakCount >= 0) {
                    if (abs(this.currentSignal) < 25) {
                        this.hasStablePeak =true
                        this.callbacks.onReady()
                    }
                }
            }
            // maxValue and minValue track the extremes of the current positive and negative runs;
            // each is cleared at the sign change that ends the opposite run.
            val cs = this.currentSignal
            val isPositive = cs >= 0.0f
            if(isPositive){
                this.direction = 0
                if (cs > this.maxValue) {
                    this.maxValue = cs
                }
            }else {
                this.direction = 1
                if( cs < minValue){
                    this.minValue = cs
                }
            }
            // A change from negative to non-negative; the time since the previous one of the same
            // kind gives the rate, and because minInterval keeps samples at least 10 ms apart the
            // divisor is never zero.
            if (this.direction == 0 && this.prevDirection == 1) {
                if (this.peakCount > 0) {
                    timestamps.add(System.currentTimeMillis())
                }
                lastBeatInterval = this.currentTime - lastPeakTime
                if (this.minValue < -0.1f && this.minValue > -25.0f) {
                    // 60000 ms divided by the interval gives beats per minute; only 41-219 is
                    // accepted, so an interval of 750 ms (80) counts and 200 ms (300) does not.
                    val l = 60000L / lastBeatInterval
                    var delta2 = false
                    var delta = if (this.maxValue - this.minValue > 0.3f) {
                        true
                    } else {
                        false
                    }
                    // The opposite crossing must have happened after the last one of this kind,
                    // and the swing between extremes must exceed 0.3.
                    delta2 = if (this.lastValleyTime > this.lastPeakTime) true else false
                    if (l > 40 && l < 220 && delta && delta2) {
                        Log.i("onMeasureTest", "checkBpmValid  ++")
                        recordBeat()
                    }
                }
                    this.lastPeakTime = this.currentTime
                this.minValue = 0.0f
            } else {
                // The change from non-negative to negative uses the same rules with peak and
                // valley times swapped; minValue is checked here as well.
                if (this.direction == 1 && this.prevDirection == 0) {
                    if (this.peakCount > 0) {
                        timestamps.add(System.currentTimeMillis())
                    }
                    lastBeatInterval = this.currentTime - this.lastValleyTime
                    if (this.minValue < -0.1f && this.minValue > -25.0f) {
                        val l2 = 60000L / lastBeatInterval
                        val delta = if (this.maxValue - this.minValue > 0.3f) {
                            true
                        } else {
                            false
                        }
                        val delta2 = if (this.lastPeakTime > this.lastValleyTime) true else false
                        if (l2 > 40 && l2 < 220 && delta && delta2) {
                            recordBeat()
                        }
                    }
                    this.lastValleyTime = this.currentTime
                    this.maxValue = 0.0f
                }
            }
            // Stored after both branches so the next sample compares against this sample's sign.
            this.prevDirection = this.direction

        }
    }
}
