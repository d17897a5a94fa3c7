/*
 * Runs the back camera through the legacy android.hardware.Camera API and passes NV21 preview
 * frames to a registered FrameCallback. start() finds the back camera, opens it with retries and
 * fills one Parameters object through the configure helpers: preview size, FPS range, NV21 format,
 * fixed image settings with the torch on, and display rotation. It then applies those parameters,
 * attaches the SurfaceTexture, queues two reusable buffers and starts the preview.
 * setSurfaceTexture must be called before start(), or start() fails. stop() releases the camera,
 * the tap methods toggle the exposure and white-balance locks, and StateCallback is told about
 * open, close and errors.
 */
package com.android.module.monitor.camera

import log.Logger
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.SystemClock
import android.view.Surface
import android.view.WindowManager
import java.io.IOException

class Camera1Source(private val context: Context) : ICameraSource {

  companion object {
    /**
     * Camera1 FPS ranges are frames per second times 1000, so 30000 means 30 fps.
     */
    private const val TARGET_FPS = 30000
  }

  private var camera: Camera? = null
  private var surfaceTexture: android.graphics.SurfaceTexture? = null
  private var frameCallback: ICameraSource.FrameCallback? = null
  private var stateCallback: ICameraSource.StateCallback? = null
  /**
   * Set by configurePreviewSize; setupPreviewCallbackWithBuffer reads it to size the buffers and
   * to report frame dimensions.
   */
  private var currentPreviewSize: CameraSize? = null
  /**
   * Degrees passed to setDisplayOrientation; nothing else reads it.
   */
  private var rotation: Int = 0
  /**
   * Keeps the two callback buffers referenced while the camera cycles them; cleared in stop().
   */
  private var previewBuffers: Array<ByteArray>? = null

  override val previewSize: CameraSize?
    get() = currentPreviewSize

  override fun setSurfaceTexture(surfaceTexture: android.graphics.SurfaceTexture) {
    this.surfaceTexture = surfaceTexture
  }

  override val cameraTypeName: String
    get() = "Camera1 (Legacy API)"

  override fun openFlash() {

  }

  override fun setFingerCovered(covered: Boolean) {

  }

  override fun setFrameCallback(callback: ICameraSource.FrameCallback?) {
    this.frameCallback = callback
  }

  override fun setStateCallback(callback: ICameraSource.StateCallback?) {
    this.stateCallback = callback
  }

  @Throws(IOException::class, InterruptedException::class)
  override fun start() {
    // A repeated start() without stop() first releases the old camera, then pauses 100 ms before
    // reopening.
    if (camera != null) {
      Logger.appLogger.warn("Camera already exists, stopping first")
      stop()
      Thread.sleep(100)
    }

    try {
      val backCameraId = findBackCamera()
      if (backCameraId == -1) {
        val error = "Could not find back camera"
        throw RuntimeException(error)
      }

      camera = openCameraWithRetry(backCameraId)
      // Edits to this object take effect only when it is assigned back to camera.parameters below.
      val parameters = camera!!.parameters

      configurePreviewSize(parameters)

      configureFpsRange(parameters)

      parameters.previewFormat = ImageFormat.NV21

      configurePpgParametersBefore(parameters)

      // configureRotation calls setDisplayOrientation on the camera itself, so the camera must
      // already be open here.
      configureRotation(backCameraId, parameters)

      camera!!.parameters = parameters

      // This check runs after the camera is opened, so a missing texture still reaches the catch
      // block, which releases the camera.
      if (surfaceTexture == null) {
        val error = "SurfaceTexture must be set before starting camera"
        throw RuntimeException(error)
      }

      camera!!.setPreviewTexture(surfaceTexture)

      // The buffers and the callback are registered before startPreview so that frames are
      // delivered from the first one.
      setupPreviewCallbackWithBuffer()

      camera!!.startPreview()

      Logger.appLogger.info("Camera started: ${currentPreviewSize?.width}x${currentPreviewSize?.height}")
      stateCallback?.onCameraOpened()
    } catch (e: Exception) {
      Logger.appLogger.error(e, "Failed to start camera")
      camera?.release()
      camera = null
      stateCallback?.onCameraError(e.message ?: "Unknown error")
      throw e
    }
  }

  /**
   * Example: given [15000,30000], [30000,30000] and [7000,60000], all three contain 30000, and the
   * narrowest, [30000,30000], wins.
   */
  private fun configureFpsRange(parameters: Camera.Parameters) {
    val supportedFpsRanges = parameters.supportedPreviewFpsRange
    if (supportedFpsRanges.isEmpty()) throw RuntimeException("No FPS ranges available")

    // Narrowest range that contains the target, otherwise the closest range
    var bestRange: IntArray? = supportedFpsRanges
      .filter { range -> range[0] <= TARGET_FPS && range[1] >= TARGET_FPS }
      .minByOrNull { range -> range[1] - range[0] }

    // No range contains the target, so the range with the smallest summed distance wins:
    // [15000,24000] scores 6000+15000=21000 and beats [10000,20000] at 30000.
    if (bestRange == null) {
      bestRange = supportedFpsRanges.minByOrNull { range ->
        Math.abs(TARGET_FPS - range[1]) + Math.abs(TARGET_FPS - range[0])
      }
    }

    // The list was checked as non-empty, so a range is always found here; let only unwraps the
    // type.
    bestRange?.let {
      parameters.setPreviewFpsRange(it[0], it[1])
      Logger.appLogger.info("Selected FPS range: ${it[0] / 1000.0} - ${it[1] / 1000.0}")
    }
  }

  /**
   * Turns off stabilization, anti-banding and color effects where supported, switches the torch
   * on, and prefers infinity, then fixed, then auto focus; an unsupported option keeps its
   * default.
   */
  private fun configurePpgParametersBefore(parameters: Camera.Parameters) {
    if (parameters.isVideoStabilizationSupported) parameters.videoStabilization = false

    parameters.supportedAntibanding?.let {
      if (it.contains(Camera.Parameters.ANTIBANDING_OFF)) parameters.antibanding = Camera.Parameters.ANTIBANDING_OFF
    }

    parameters.supportedColorEffects?.let {
      if (it.contains(Camera.Parameters.EFFECT_NONE)) parameters.colorEffect = Camera.Parameters.EFFECT_NONE
    }

    parameters.supportedFlashModes?.let {
      if (it.contains(Camera.Parameters.FLASH_MODE_TORCH)) parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
    }

    parameters.supportedFocusModes?.let { modes ->
      when {
        modes.contains(Camera.Parameters.FOCUS_MODE_INFINITY) ->
          parameters.focusMode = Camera.Parameters.FOCUS_MODE_INFINITY
        modes.contains(Camera.Parameters.FOCUS_MODE_FIXED) ->
          parameters.focusMode = Camera.Parameters.FOCUS_MODE_FIXED
        modes.contains(Camera.Parameters.FOCUS_MODE_AUTO) ->
          parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
      }
    }
  }

  /**
   * Takes the middle entry of the list in whatever order the driver reports it, e.g. index 3 for 7
   * sizes and also for 6.
   */
  private fun configurePreviewSize(parameters: Camera.Parameters) {
    val previewSizes = parameters.supportedPreviewSizes
    if (previewSizes.isEmpty()) throw RuntimeException("No preview sizes available")

    val targetIndex = previewSizes.size / 2
    val previewSize = previewSizes[targetIndex]

    currentPreviewSize = CameraSize(previewSize.width, previewSize.height)
    parameters.setPreviewSize(previewSize.width, previewSize.height)
    Logger.appLogger.info("Selected preview size: ${previewSize.width}x${previewSize.height} (index $targetIndex/${previewSizes.size})")
  }

  /**
   * Example: a back camera with sensor orientation 90 and the display at ROTATION_90 gives
   * (90-90+360)%360 = 0.
   */
  private fun configureRotation(cameraId: Int, parameters: Camera.Parameters) {
    val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val currRotation = windowManager.defaultDisplay.rotation

    val degrees = when (currRotation) {
      Surface.ROTATION_0 -> 0
      Surface.ROTATION_90 -> 90
      Surface.ROTATION_180 -> 180
      Surface.ROTATION_270 -> 270
      else -> 0
    }

    val info = Camera.CameraInfo()
    Camera.getCameraInfo(cameraId, info)

    // Adding 360 keeps the back-camera value non-negative before the modulo.
    rotation = if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
      (info.orientation - degrees + 360) % 360
    } else {
      (info.orientation + degrees) % 360
    }

    camera!!.setDisplayOrientation(rotation)
  }

  /**
   * Returns the first back-facing id, or -1 when there is none, which start() turns into an
   * exception.
   */
  private fun findBackCamera(): Int {
    val cameraInfo = Camera.CameraInfo()
    val cameraCount = Camera.getNumberOfCameras()

    for (i in 0 until cameraCount) {
      Camera.getCameraInfo(i, cameraInfo)
      if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return i
    }

    return -1
  }

  /**
   * With 3 attempts, failures sleep 200 ms and then 400 ms, with no sleep after the last one, then
   * the last RuntimeException is thrown; other exception types are not retried.
   */
  private fun openCameraWithRetry(cameraId: Int, maxRetries: Int = 3): Camera {
    var lastException: Exception? = null

    for (attempt in 1..maxRetries) {
      try {
        Logger.appLogger.debug("Opening camera, attempt $attempt/$maxRetries")
        return Camera.open(cameraId)
      } catch (e: RuntimeException) {
        lastException = e
        Logger.appLogger.warn("Failed to open camera on attempt $attempt: ${e.message}")

        if (attempt < maxRetries) {
          val delayMs = (attempt * 200L)
          Logger.appLogger.debug("Waiting ${delayMs}ms before retry...")
          Thread.sleep(delayMs)
        }
      }
    }

    throw lastException ?: RuntimeException("Failed to open camera after $maxRetries attempts")
  }

  private fun setupPreviewCallbackWithBuffer() {
    val size = currentPreviewSize ?: return
    // NV21 uses 12 bits per pixel, full Y plane plus interleaved half-size VU, e.g. 640x480 gives
    // 460800 bytes.
    val bufferSize = (3 * size.width * size.height) / 2
    previewBuffers = Array(2) { ByteArray(bufferSize) }.also { buffers ->
      repeat(2) { camera!!.addCallbackBuffer(buffers[it]) }
    }
    // Each filled buffer goes to onFrame and is then re-queued, so a consumer must finish with or
    // copy data before returning; the timestamp is taken when the callback runs.
    camera!!.setPreviewCallbackWithBuffer { data, cam ->
      if (data == null) return@setPreviewCallbackWithBuffer
      frameCallback?.onFrame(
        data,
        size.width,
        size.height,
        SystemClock.elapsedRealtime()
      )
      cam?.addCallbackBuffer(data)
    }
  }

  /**
   * Locks auto exposure and white balance where supported; does nothing without an open camera,
   * and failures are only logged.
   */
  override fun fixCameraParamsOnTap() {
    camera?.let { cam ->
      try {
        val params = cam.parameters
        if (params.isAutoExposureLockSupported) {
          params.autoExposureLock = true
          Logger.appLogger.info("Auto exposure locked")
        }
        if (params.isAutoWhiteBalanceLockSupported) {
          params.autoWhiteBalanceLock = true
          Logger.appLogger.info("Auto white balance locked")
        }
        cam.parameters = params
      } catch (e: Exception) {
        Logger.appLogger.error(e, "Failed to fix camera params on tap")
      }
    }
  }

  /**
   * Undoes fixCameraParamsOnTap by clearing both locks where supported; failures are only logged.
   */
  override fun releaseCameraParamsLeftTap() {
    camera?.let { cam ->
      try {
        val params = cam.parameters
        if (params.isAutoExposureLockSupported) {
          params.autoExposureLock = false
          Logger.appLogger.info("Auto exposure unlocked")
        }
        if (params.isAutoWhiteBalanceLockSupported) {
          params.autoWhiteBalanceLock = false
          Logger.appLogger.info("Auto white balance unlocked")
        }
        cam.parameters = params
      } catch (e: Exception) {
        Logger.appLogger.error(e, "Failed to release camera params left tap")
      }
    }
  }

  /**
   * release() sits in finally so the camera is freed even if stopping the preview throws;
   * onCameraClosed fires even when no camera was open.
   */
  override fun stop() {
    camera?.let { cam ->
      try {
        cam.stopPreview()
        cam.setPreviewCallbackWithBuffer(null)
        cam.setPreviewTexture(null)
      } catch (e: Exception) {
        Logger.appLogger.error(e, "Error stopping camera")
      } finally {
        cam.release()
        camera = null
      }
    }
    previewBuffers = null
    Logger.appLogger.info("Camera stopped")
    stateCallback?.onCameraClosed()
  }
}
