/*
 * Opens the device's back-facing camera through Camera2, streams it to a caller-supplied
 * SurfaceTexture and an ImageReader, and passes each YUV frame to a frame callback as an NV21 byte
 * array with a millisecond timestamp counted from the first frame. Control runs start() → pick
 * camera, read characteristics, choose size → openCamera → onOpened → createCaptureSession →
 * onConfigured → startPreview, which builds a torch-on, 30 fps request and sets it repeating. The
 * saved request builder is later edited and resubmitted by the tap and flash methods, but only
 * when isSessionReadyForRequest passes. A one-permit semaphore orders opening against stop(), and
 * the volatile isSessionActive flag gates frame delivery.
 */
package com.android.module.monitor.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.media.ImageReader
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import log.Logger
import java.util.Arrays
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * Every camera object lives in a nullable field that start() and the device and session callbacks
 * fill and stop() clears, so most methods first check those fields and return or report an error
 * when one is missing.
 */
class Camera2Source(private val context: Context) : ICameraSource {

    private var cameraManager: CameraManager? = null
    private var cameraDevice: CameraDevice? = null
    /**
     * Assigned in onConfigured and cleared by stop(), or by onClosed when the closing session is
     * still this one.
     */
    private var captureSession: CameraCaptureSession? = null
    /**
     * Recreated for each session; its surface is both a session output and a target of the
     * repeating request.
     */
    private var imageReader: ImageReader? = null
    private var previewSurface: Surface? = null
    /**
     * Chosen by configurePreviewSize before the device opens; it sizes the ImageReader, the
     * preview texture buffers and the NV21 conversion.
     */
    override var previewSize: CameraSize? = null
        private set

    /**
     * Both are set in start(); the configure methods read capability lists from the
     * characteristics and fall back to an empty array when a key is missing.
     */
    private var cameraId: String? = null
    private var cameraCharacteristics: CameraCharacteristics? = null

    /**
     * Device callbacks, capture results and the image listener run on this handler's thread.
     * Session state callbacks use it only below Android P.
     */
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null

    private var frameCallback: ICameraSource.FrameCallback? = null
    private var stateCallback: ICameraSource.StateCallback? = null

    /**
     * Kept after startPreview so the tap and flash methods edit the same settings and resubmit
     * them instead of starting from a template again; stop() clears it.
     */
    private var currentRequestBuilder: CaptureRequest.Builder? = null

    private var isFingerCovered = false
    /**
     * Sensor timestamp of the first delivered frame; 0 means not yet set, and stop() resets it so
     * the next run starts again at 0 ms.
     */
    private var startTimestamp = 0L
    private var frameCount = 0L

    /**
     * Throttles the capture-result log in captureCallback to at most one entry per second.
     */
    private var lastLogTime = 0L

    private var supportsManualControl = false
    private var supportsManualSensor = false

    /**
     * openCamera takes the single permit, and the first device callback (onOpened, onDisconnected
     * or onError) gives it back. stop() acquires it, so it waits for a pending open to resolve
     * before closing anything.
     */
    private val cameraOpenCloseLock = Semaphore(1)
    /**
     * Supplied by setSurfaceTexture; createCaptureSession reports an error when it is still null.
     */
    private var surfaceTexture: SurfaceTexture? = null

    companion object {
        /**
         * How long openCamera waits for the permit before throwing; start() turns that exception
         * into an error callback.
         */
        private const val CAMERA_OPEN_TIMEOUT_MS = 2500L
        /**
         * Used as both ends of the AE target FPS range, which pins the frame rate instead of
         * allowing a span.
         */
        private const val TARGET_FPS = 30
    }

    /**
     * Passed to openCamera together with backgroundHandler, so these methods run on the background
     * thread.
     */
    private val cameraStateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            Logger.appLogger.info("Camera opened")
            // Releasing first lets a waiting stop() proceed; the device is then stored before
            // createCaptureSession, which reads it.
            cameraOpenCloseLock.release()
            cameraDevice = camera
            createCaptureSession()
        }

        override fun onDisconnected(camera: CameraDevice) {
            Logger.appLogger.warning("Camera disconnected")
            // The open attempt is over either way, so the permit goes back. The device is closed
            // and dropped before the listener hears about it.
            cameraOpenCloseLock.release()
            camera.close()
            cameraDevice = null
            stateCallback?.onCameraError("Camera disconnected")
        }

        override fun onError(camera: CameraDevice, error: Int) {
            // Known error codes become readable text; any other code is kept as its raw number in
            // the message.
            val errorMsg = when (error) {
                CameraDevice.StateCallback.ERROR_CAMERA_IN_USE -> "Camera in use"
                CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE -> "Max cameras in use"
                CameraDevice.StateCallback.ERROR_CAMERA_DISABLED -> "Camera disabled"
                CameraDevice.StateCallback.ERROR_CAMERA_DEVICE -> "Camera device error"
                CameraDevice.StateCallback.ERROR_CAMERA_SERVICE -> "Camera service error"
                else -> "Unknown error: $error"
            }
            Logger.appLogger.error("Camera error: $errorMsg")
            cameraOpenCloseLock.release()
            camera.close()
            cameraDevice = null
            stateCallback?.onCameraError(errorMsg)
        }
    }

    /**
     * A missing capability list counts as empty, so both flags come out false. The ISO and
     * exposure ranges are logged only when manual sensor control is listed.
     */
    private fun checkManualControlSupport() {
        val capabilities = cameraCharacteristics?.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) ?: intArrayOf()
        supportsManualControl = capabilities.contains(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_POST_PROCESSING)
        supportsManualSensor = capabilities.contains(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR)

        Logger.appLogger.info("Manual control support: $supportsManualControl")
        Logger.appLogger.info("Manual sensor support: $supportsManualSensor")

        if (supportsManualSensor) {
            val isoRange = cameraCharacteristics?.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE)
            val exposureRange = cameraCharacteristics?.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE)
            Logger.appLogger.info("ISO range: $isoRange")
            Logger.appLogger.info("Exposure time range: $exposureRange")
        }
    }

    /**
     * Called once from startPreview before the first build. Optional settings are written only
     * when the characteristics list them; otherwise a fallback is chosen or the template value
     * stays. For example, a device whose AF list lacks OFF gets CONTINUOUS_VIDEO instead of a
     * fixed focus distance.
     */
    private fun configurePpgCaptureRequestBefore(builder: CaptureRequest.Builder) {
        // 1. 闪光灯设为常亮（TORCH）模式
        builder.set(
            CaptureRequest.FLASH_MODE,
            CameraMetadata.FLASH_MODE_TORCH
        )
        Logger.appLogger.info("Flash mode: TORCH")

        // 2. 固定对焦：使用无穷远对焦，避免自动对焦搜索
        // 先检查是否支持 CONTROL_AF_MODE_OFF
        val afModes = cameraCharacteristics?.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES) ?: intArrayOf()
        // LENS_FOCUS_DISTANCE only takes effect with AF off, so it is set only on this branch.
        if (afModes.contains(CameraMetadata.CONTROL_AF_MODE_OFF)) {
            builder.set(
                CaptureRequest.CONTROL_AF_MODE,
                CameraMetadata.CONTROL_AF_MODE_OFF
            )
            // 设置对焦距离为无穷远（0表示无穷远）
            builder.set(
                CaptureRequest.LENS_FOCUS_DISTANCE,
                0.0f
            )
            Logger.appLogger.info("AF mode: OFF (focus at infinity)")
        } else {
            // 如果不支持 CONTROL_AF_MODE_OFF，使用连续视频对焦模式
            builder.set(
                CaptureRequest.CONTROL_AF_MODE,
                CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO
            )
            Logger.appLogger.info("AF mode: CONTINUOUS_VIDEO (fallback)")
        }

        // 3. 帧率设置为 30fps
        builder.set(
            CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
            android.util.Range(TARGET_FPS, TARGET_FPS)
        )
        Logger.appLogger.info("Target FPS: $TARGET_FPS")

        // 4. 配置自动模式：曝光/白平衡都用 AUTO 模式
        configureAutoMode(builder)

        // 5. 关闭前处理（降噪、边缘增强）
        builder.set(
            CaptureRequest.NOISE_REDUCTION_MODE,
            CameraMetadata.NOISE_REDUCTION_MODE_OFF
        )
        builder.set(
            CaptureRequest.EDGE_MODE,
            CameraMetadata.EDGE_MODE_OFF
        )

        // 6. 关闭防抖
        builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 0) // 关闭视频防抖
        // 光学防抖需要根据设备支持情况设置
        val stabilizationModes = cameraCharacteristics?.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION) ?: intArrayOf()
        // When OFF is not listed, the optical stabilization value from the preview template is
        // left unchanged.
        if (stabilizationModes.contains(CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_OFF)) {
            builder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_OFF)
        }

        // 7. 关闭色彩效果模块
        val effects = cameraCharacteristics?.get(CameraCharacteristics.CONTROL_AVAILABLE_EFFECTS) ?: intArrayOf()
        // If OFF is absent but the list has entries, the first listed effect is used. An empty
        // list leaves the template's effect mode.
        if (effects.contains(0)) { // 0 = EFFECT_MODE_OFF
            builder.set(CaptureRequest.CONTROL_EFFECT_MODE, 0)
            Logger.appLogger.info("Color effect: OFF (NONE)")
        } else if (effects.isNotEmpty()) {
            // 如果不支持 OFF，使用第一个可用的效果
            builder.set(CaptureRequest.CONTROL_EFFECT_MODE, effects[0])
            Logger.appLogger.info("Color effect: ${effects[0]} (fallback, OFF not supported)")
        }
    }

    /**
     * 配置 AUTO 模式（曝光/白平衡）
     */
    private fun configureAutoMode(builder: CaptureRequest.Builder) {
        // AE is on and unlocked here so that fixCameraParamsOnTap later locks it from a known
        // state. For AWB the first of AUTO, DAYLIGHT or FLUORESCENT found in the list wins. With
        // none of them listed, including an empty list, AUTO is still requested. Every branch
        // clears the AWB lock.
        Logger.appLogger.info("Using AUTO mode with optimizations")

        // 1. 曝光：使用 AUTO 模式
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
        builder.set(CaptureRequest.CONTROL_AE_LOCK, false)

        // 2. 白平衡：使用 AUTO 模式
        val awbModes = cameraCharacteristics?.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES)
            ?: intArrayOf()
        if (awbModes.contains(CameraMetadata.CONTROL_AWB_MODE_AUTO)) {
            builder.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_AUTO)
            builder.set(CaptureRequest.CONTROL_AWB_LOCK, false)
            Logger.appLogger.info("AWB mode: AUTO")
        } else if (awbModes.contains(CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT)) {
            builder.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT)
            builder.set(CaptureRequest.CONTROL_AWB_LOCK, false)
            Logger.appLogger.info("AWB mode: DAYLIGHT")
        } else if (awbModes.contains(CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT)) {
            builder.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT)
            builder.set(CaptureRequest.CONTROL_AWB_LOCK, false)
            Logger.appLogger.info("AWB mode: FLUORESCENT")
        } else {
            // 回退到 AUTO 模式
            builder.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_AUTO)
            builder.set(CaptureRequest.CONTROL_AWB_LOCK, false)
            Logger.appLogger.info("AWB mode: AUTO (fallback)")
        }
    }

    /**
     * Takes the middle entry of the YUV_420_888 size list in the order the map returns it. For
     * example, 9 sizes give index 4, the fifth entry, and 8 sizes also give index 4. A missing map
     * or list throws, and an empty array fails on indexing; start() catches both.
     */
    private fun configurePreviewSize() {
        val map = cameraCharacteristics?.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?: throw RuntimeException("Cannot get stream configuration map")

        val outputSizes = map.getOutputSizes(ImageFormat.YUV_420_888)

        if (outputSizes == null) {
            throw RuntimeException("No YUV_420_888 output sizes available")
        }

        // 直接选择列表中间的尺寸
        val index = outputSizes.size / 2
        val selectedSize = outputSizes[index]
        previewSize = CameraSize(selectedSize.width, selectedSize.height)
        Logger.appLogger.info("Selected preview size: ${selectedSize.width}x${selectedSize.height} (index $index/${outputSizes.size})")
    }

    /**
     * Runs on the background thread from onOpened. It returns without a callback when previewSize
     * is null. The ImageReader holds at most two acquired images at once.
     */
    private fun createCaptureSession() {
        val size = previewSize ?: return

        imageReader = ImageReader.newInstance(
            size.width,
            size.height,
            ImageFormat.YUV_420_888,
            2
        )

        // Frames arrive on the background handler, the same thread that delivers capture results.
        imageReader?.setOnImageAvailableListener(imageAvailableListener, backgroundHandler)

        // 创建预览 Surface
        val texture = surfaceTexture
        // The ImageReader created above stays allocated on this path until stop() closes it.
        if (texture == null) {
            Logger.appLogger.error("SurfaceTexture is null, cannot create preview surface")
            stateCallback?.onCameraError("SurfaceTexture not set")
            return
        }

        // Matches the preview buffers to the chosen size so both outputs produce frames of the
        // same dimensions.
        texture.setDefaultBufferSize(size.width, size.height)
        previewSurface = Surface(texture)

        val surfaces = listOf(
            previewSurface!!,
            imageReader!!.surface
        )

        try {
            // On P and above, session callbacks run on the main executor; below P they run on
            // backgroundHandler. Either way, both surfaces must be outputs because startPreview
            // targets both.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val outputConfigs = surfaces.map { OutputConfiguration(it) }

                val sessionConfig = SessionConfiguration(
                    SessionConfiguration.SESSION_REGULAR,
                    outputConfigs,
                    context.mainExecutor,
                    captureSessionCallback
                )

                cameraDevice?.createCaptureSession(sessionConfig)
            } else {
                @Suppress("DEPRECATION")
                cameraDevice?.createCaptureSession(surfaces, captureSessionCallback, backgroundHandler)
            }
        } catch (e: Exception) {
            Logger.appLogger.errorWithException(e, "Failed to create capture session")
            stateCallback?.onCameraError("Failed to create capture session: ${e.message}")
        }
    }

    private val captureSessionCallback = object : CameraCaptureSession.StateCallback() {
        override fun onConfigured(session: CameraCaptureSession) {
            Logger.appLogger.info("Capture session configured")
            // The session is stored before startPreview, which submits through
            // safeSetRepeatingRequest and needs the field set.
            captureSession = session
            isSessionActive = true
            startPreview()
        }

        override fun onConfigureFailed(session: CameraCaptureSession) {
            Logger.appLogger.error("Capture session configuration failed")
            isSessionActive = false
            stateCallback?.onCameraError("Capture session configuration failed")
        }

        // Sets the flag again after an earlier submit failure in safeSetRepeatingRequest cleared
        // it.
        override fun onActive(session: CameraCaptureSession) {
            Logger.appLogger.verbose("Capture session active - processing requests")
            isSessionActive = true
        }

        override fun onReady(session: CameraCaptureSession) {
            Logger.appLogger.verbose("Capture session ready - idle but valid")
        }

        override fun onClosed(session: CameraCaptureSession) {
            Logger.appLogger.info("Capture session closed")
            // The identity check keeps a late close of an older session from clearing a newer one.
            if (captureSession == session) {
                captureSession = null
                isSessionActive = false
            }
        }
    }

    /**
     * Returns the first id in the manager's list whose lens faces back. It returns null when there
     * is no manager or no such camera.
     */
    private fun findBackCamera(): String? {
        val manager = cameraManager ?: return null
        for (id in manager.cameraIdList ?: emptyArray()) {
            val characteristics = manager.getCameraCharacteristics(id)
            val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
            if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                return id
            }
        }
        return null
    }

    /**
     * start() checks the permission before calling this, and it sets cameraId to a non-null value
     * first, so the !! below holds on that path.
     */
    @RequiresPermission(Manifest.permission.CAMERA)
    private fun openCamera() {
        // The comment inside explains the permit handoff; a timeout surfaces as an exception that
        // start() catches.
        if (!cameraOpenCloseLock.tryAcquire(CAMERA_OPEN_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
            throw RuntimeException("Timeout waiting to lock camera opening")
        }

        try {
            // The permit stays held until a device callback fires. Any exception thrown right
            // here gives it back directly.
            cameraManager?.openCamera(cameraId!!, cameraStateCallback, backgroundHandler)
        } catch (e: Exception) {
            cameraOpenCloseLock.release()
            throw e
        }
    }

    /**
     * Runs from onConfigured. It starts from the preview template, aims it at both surfaces and
     * then applies the PPG settings.
     */
    private fun startPreview() {
        try {
            val builder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW) ?: return

            // A request may target only surfaces that the session was configured with; these are
            // the two from createCaptureSession.
            builder.addTarget(previewSurface!!)
            builder.addTarget(imageReader!!.surface)

            configurePpgCaptureRequestBefore(builder)
            // Stored before building so the later tap and flash edits keep torch, focus and FPS
            // settings.
            currentRequestBuilder = builder

            val request = builder.build()
            // onCameraOpened is sent only after the repeating request is accepted, so the listener
            // hears "opened" once frames are scheduled.
            if (safeSetRepeatingRequest(request, captureCallback, backgroundHandler)) {
                Logger.appLogger.info("Preview started")
                stateCallback?.onCameraOpened()
                return
            }
            Logger.appLogger.error("Preview failed to start: setRepeatingRequest returned false")
            stateCallback?.onCameraError("Failed to start preview: setRepeatingRequest failed")
        } catch (e: Exception) {
            Logger.appLogger.errorWithException(e, "Failed to start preview")
            stateCallback?.onCameraError("Failed to start preview: ${e.message}")
        }
    }

    /**
     * 安全的 setRepeatingRequest 调用
     * 检查session是否存在，捕获异常
     */
    private fun safeSetRepeatingRequest(
        request: CaptureRequest,
        callback: CameraCaptureSession.CaptureCallback?,
        handler: Handler?
    ): Boolean {
        // A null session yields false without touching isSessionActive.
        val session = captureSession
        if (session == null) {
            Logger.appLogger.warning("safeSetRepeatingRequest: captureSession is null")
            return false
        }

        // 注意：我们无法直接检查session状态，但可以通过捕获异常来处理
        // 如果session已关闭，setRepeatingRequest会抛出IllegalStateException
        try {
            // Replaces any repeating request already running on this session, so each resubmit
            // swaps in the new settings.
            session.setRepeatingRequest(request, callback, handler)
            Logger.appLogger.verbose("safeSetRepeatingRequest: success")
            return true
        } catch (e: Exception) {
            // Any failure clears isSessionActive. That stops frame delivery in the image listener
            // and makes the tap and flash methods refuse until onActive sets the flag again.
            Logger.appLogger.errorWithException(
                e,
                "safeSetRepeatingRequest: IllegalStateException - session invalid"
            )
            // 标记session为无效
            isSessionActive = false
            return false
        }
    }

    /**
     * 检查session和相关资源是否准备就绪
     * 更严格的检查：确保session、device、handler都有效且未关闭
     */
    private fun isSessionReadyForRequest(): Boolean {
        // 检查captureSession是否存在
        val session = captureSession
        // Checks run in order and stop at the first failure, each logging its reason; all must
        // hold before a tap or flash update is submitted.
        if (session == null) {
            Logger.appLogger.warning("Session check: captureSession is null")
            return false
        }

        // 检查cameraDevice是否存在
        val device = cameraDevice
        // A session whose device differs from the current cameraDevice belongs to an earlier open
        // and is treated as not ready.
        if (device == null) {
            Logger.appLogger.warning("Session check: cameraDevice is null")
            return false
        }

        // 检查session是否关联到当前的cameraDevice
        // 如果session.device != cameraDevice，说明session可能已关闭或无效
        if (session.device != device) {
            Logger.appLogger.warning("Session check: session.device != cameraDevice (stale session)")
            return false
        }

        // 检查handler是否有效且线程仍在运行
        val handler = backgroundHandler
        // Requests are submitted with this handler, so it must exist and its looper thread must
        // still be alive; stopBackgroundThread nulls it only after join.
        if (handler == null) {
            Logger.appLogger.warning("Session check: backgroundHandler is null")
            return false
        }

        // 检查handler线程是否存活
        if (!handler.looper.thread.isAlive) {
            Logger.appLogger.warning("Session check: handler thread is dead")
            return false
        }

        // 检查session状态标志
        if (!isSessionActive) {
            Logger.appLogger.warning("Session check: isSessionActive is false")
            return false
        }

        return true
    }

    /**
     * 快速固定相机参数
     * 锁定 AE 和 AWB，防止参数在 PPG 采集过程中发生变化
     */
    override fun fixCameraParamsOnTap() {
        // Does nothing when there is no builder or the session is not ready. The locks are written
        // into the saved builder itself, so every later request built from it, including
        // openFlash's, keeps AE and AWB locked until releaseCameraParamsLeftTap clears them.
        try {
            val builder = currentRequestBuilder
            if (builder == null) {
                Logger.appLogger.warning("Cannot fix params: builder is null")
                return
            }

            // 检查session是否准备好
            if (!isSessionReadyForRequest()) {
                Logger.appLogger.warning("Cannot fix params: session not ready for request")
                return
            }

            // 立即锁定 AE 和 AWB（防止参数在 PPG 采集过程中发生变化）
            builder.set(CaptureRequest.CONTROL_AE_LOCK, true)
            Logger.appLogger.info("Auto exposure locked")

            builder.set(CaptureRequest.CONTROL_AWB_LOCK, true)
            Logger.appLogger.info("Auto white balance locked")

            // 立即应用更新（安全调用，捕获异常）
            val request = builder.build()
            // On failure the builder already carries the locks, so the next successful submit
            // applies them.
            if (!safeSetRepeatingRequest(request, captureCallback, backgroundHandler)) {
                Logger.appLogger.warning("fixCameraParamsOnTap: setRepeatingRequest failed, preview may freeze")
            }

        } catch (e: CameraAccessException) {
            Logger.appLogger.errorWithException(e, "Failed to fix camera params on tap")
        } catch (e: Exception) {
            Logger.appLogger.errorWithException(e, "Failed to fix camera params on tap")
        }
    }

    /**
     * 释放左侧区域触摸时锁定的参数
     * 注意：FLASH_MODE 和 LENS_FOCUS_DISTANCE 保持固定（由 configurePpgCaptureRequestBefore 设置），不需要解锁
     */
    override fun releaseCameraParamsLeftTap() {
        // Mirrors fixCameraParamsOnTap with the same guards and sets both locks back to false, the
        // values configureAutoMode first wrote.
        try {
            val builder = currentRequestBuilder
            if (builder == null) {
                Logger.appLogger.warning("Cannot release params: builder is null")
                return
            }

            // 检查session是否准备好
            if (!isSessionReadyForRequest()) {
                Logger.appLogger.warning("Cannot release params: session not ready for request")
                return
            }

            // 解锁 AE 和 AWB（恢复自动调整）
            builder.set(CaptureRequest.CONTROL_AE_LOCK, false)
            Logger.appLogger.info("Auto exposure unlocked")

            builder.set(CaptureRequest.CONTROL_AWB_LOCK, false)
            Logger.appLogger.info("Auto white balance unlocked")

            // 立即应用更新（安全调用，捕获异常）
            val request = builder.build()
            if (!safeSetRepeatingRequest(request, captureCallback, backgroundHandler)) {
                Logger.appLogger.warning("releaseCameraParamsLeftTap: setRepeatingRequest failed, preview may freeze")
            }

        } catch (e: CameraAccessException) {
            Logger.appLogger.errorWithException(e, "Failed to release camera params left tap")
        } catch (e: Exception) {
            Logger.appLogger.errorWithException(e, "Failed to release camera params left tap")
        }
    }

    /**
     * 开启闪光灯（torch模式）
     */
    override fun openFlash() {
        // Uses the same builder, guards and resubmit path as the tap methods.
        try {
            val builder = currentRequestBuilder
            if (builder == null) {
                Logger.appLogger.warning("Cannot open flash: builder is null")
                return
            }

            // 检查session是否准备好
            if (!isSessionReadyForRequest()) {
                Logger.appLogger.warning("Cannot open flash: session not ready for request")
                return
            }

            // Writes the torch value that configurePpgCaptureRequestBefore already sets, and it
            // stays in the builder for later requests.
            builder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH)
            Logger.appLogger.info("Flash mode set to TORCH")

            // 立即应用更新（安全调用，捕获异常）
            val request = builder.build()
            if (!safeSetRepeatingRequest(request, captureCallback, backgroundHandler)) {
                Logger.appLogger.warning("openFlash: setRepeatingRequest failed, flash may not turn on")
            }

        } catch (e: Exception) {
            Logger.appLogger.errorWithException(e, "Failed to open flash")
        }
    }

    /**
     * The field is written only when the value changes; the log shows both the new and the current
     * value.
     */
    override fun setFingerCovered(covered: Boolean) {
        Logger.appLogger.info("setFingerCovered called: $covered (current: $isFingerCovered)")
        if (isFingerCovered != covered) {
            isFingerCovered = covered
        }
    }

    /**
     * Receives results for every repeating capture on backgroundHandler; it only logs the ISO and
     * exposure the sensor actually used.
     */
    private val captureCallback = object : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureCompleted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: TotalCaptureResult
        ) {
            val currentTime = System.currentTimeMillis()
            // lastLogTime starts at 0, so the first result is always logged; after that, at most
            // one entry per second.
            if (currentTime - lastLogTime > 1000) {
                lastLogTime = currentTime
                val exposureTime = result.get(CaptureResult.SENSOR_EXPOSURE_TIME)
                val iso = result.get(CaptureResult.SENSOR_SENSITIVITY)
                // Exposure comes in nanoseconds; for example, 16_666_666 ns logs as 16.67 ms, and
                // a missing value logs as 0.00.
                val exposureMs = if (exposureTime != null) exposureTime / 1_000_000.0 else 0.0
                Logger.appLogger.verbose("Actual capture params - ISO: $iso, Exposure: %.2fms", exposureMs)
            }
        }
    }

    override fun setFrameCallback(callback: ICameraSource.FrameCallback?) {
        frameCallback = callback
    }

    override fun setStateCallback(callback: ICameraSource.StateCallback?) {
        stateCallback = callback
    }

    /**
     * Must be called before the device opens, because createCaptureSession reads this field on the
     * background thread.
     */
    override fun setSurfaceTexture(surfaceTexture: SurfaceTexture) {
        this.surfaceTexture = surfaceTexture
    }

    /**
     * Failures are reported through stateCallback rather than thrown. Success is signalled later
     * by onCameraOpened from startPreview.
     */
    override fun start() {
        Logger.appLogger.info("Starting Camera2Source...")

        // Reopening while a device exists first runs the full stop() and then pauses 100 ms.
        if (cameraDevice != null) {
            Logger.appLogger.warning("Camera already exists, stopping first")
            stop()
            Thread.sleep(100)
        }

        // Checked before any manager or thread setup, so a denied permission leaves nothing to
        // clean up.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Logger.appLogger.error("Camera permission not granted")
            stateCallback?.onCameraError("Camera permission not granted")
            return
        }

        // Uses the application context for the system service; a null or non-CameraManager result
        // is reported and start() returns.
        val manager = context.applicationContext.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
        if (manager == null) {
            Logger.appLogger.error("Cannot get CameraManager")
            stateCallback?.onCameraError("Cannot get CameraManager")
            return
        }
        cameraManager = manager

        // Started before openCamera because the device and image callbacks use its handler. Every
        // failure path below stops it again.
        startBackgroundThread()

        try {
            cameraId = findBackCamera()
            if (cameraId == null) {
                Logger.appLogger.error("No back camera found")
                stateCallback?.onCameraError("No back camera found")
                stopBackgroundThread()
                return
            }

            cameraCharacteristics = cameraManager?.getCameraCharacteristics(cameraId!!)

            checkManualControlSupport()

            configurePreviewSize()
            // Returns once the open is requested; the outcome arrives in cameraStateCallback on
            // the background thread.
            openCamera()

        } catch (e: CameraAccessException) {
            Logger.appLogger.errorWithException(e, "Camera access exception")
            stateCallback?.onCameraError("Camera access error: ${e.message}")
            stopBackgroundThread()
        } catch (e: Exception) {
            Logger.appLogger.errorWithException(e, "Failed to start camera")
            stateCallback?.onCameraError("Failed to start camera: ${e.message}")
            stopBackgroundThread()
        }
    }

    /**
     * Can be called when nothing is open: null fields are skipped, the permit is available, and
     * onCameraClosed still fires.
     */
    override fun stop() {
        Logger.appLogger.info("Stopping Camera2Source...")

        // Cleared before anything else so the image listener starts dropping frames at once.
        isSessionActive = false

        try {
            // Blocks with no timeout until any pending open has reached a device callback.
            cameraOpenCloseLock.acquire()

            try {
                // An error here is logged and closing continues. The 50 ms pause below separates
                // stopping the repeat from closing the session.
                captureSession?.stopRepeating()
            } catch (e: Exception) {
                Logger.appLogger.warningWithException(e, "Error stopping repeating request")
            }

            try {
                Thread.sleep(50)
            } catch (e: InterruptedException) {
                Logger.appLogger.warningWithException(e, "Interrupted while waiting for RenderThread")
            }

            // Closes in this order: session, device, reader, then preview surface, nulling each
            // field.
            captureSession?.close()
            captureSession = null
            currentRequestBuilder = null

            cameraDevice?.close()
            cameraDevice = null

            imageReader?.close()
            imageReader = null

            previewSurface?.release()
            previewSurface = null

        } catch (e: InterruptedException) {
            Logger.appLogger.errorWithException(e, "Interrupted while closing camera")
        } finally {
            cameraOpenCloseLock.release()
        }

        // quitSafely lets messages already due run before the looper exits, and join waits for
        // that.
        stopBackgroundThread()

        // Clears the timeline and the conversion buffers so the next start begins again at 0 ms
        // and allocates fresh arrays.
        frameCount = 0
        startTimestamp = 0
        nv21Buffer = null
        uDataCache = null
        vDataCache = null

        Logger.appLogger.info("Camera2Source stopped")
        // Sent on every stop(), including the one start() makes before reopening.
        stateCallback?.onCameraClosed()
    }

    /**
     * Written from stop(), safeSetRepeatingRequest and session callbacks (on the main thread from
     * P upward) and read on the background thread by the image listener, hence volatile.
     */
    @Volatile
    private var isSessionActive = false

    /**
     * The handler is built from the thread's looper after start(), once the looper exists.
     */
    private fun startBackgroundThread() {
        backgroundThread = HandlerThread("Camera2Background").apply {
            start()
            // Replaces any earlier handler; each start() creates a new thread.
            backgroundHandler = Handler(looper)
        }
    }

    /**
     * Safe to call with no thread running. If join is interrupted, both fields keep their old
     * values.
     */
    private fun stopBackgroundThread() {
        backgroundThread?.quitSafely()
        try {
            // Waits until the looper has drained and the thread has ended before the fields are
            // cleared.
            backgroundThread?.join()
            backgroundThread = null
            backgroundHandler = null
        } catch (e: InterruptedException) {
            Logger.appLogger.errorWithException(e, "Error stopping background thread")
        }
    }

    /**
     * Runs on backgroundHandler for each new frame. acquireLatestImage skips older queued images,
     * so only the newest frame is converted.
     */
    private val imageAvailableListener = ImageReader.OnImageAvailableListener { reader ->
        var image: android.media.Image? = null
        try {
            // While inactive, the newest image is still acquired and closed, so the reader's
            // two-image limit does not leave frames pending.
            if (!isSessionActive) {
                reader.acquireLatestImage()?.close()
                return@OnImageAvailableListener
            }

            image = reader.acquireLatestImage() ?: return@OnImageAvailableListener

            // Checked again after acquiring, because stop() can clear the flag from another thread
            // meanwhile; the finally block closes the image.
            if (!isSessionActive) {
                return@OnImageAvailableListener
            }

            val size = previewSize ?: return@OnImageAvailableListener

            // The first frame fixes the baseline, so its timestamp is 0.
            if (startTimestamp == 0L) {
                startTimestamp = image.timestamp
            }
            // Nanoseconds to whole milliseconds. For example, a frame 33_366_000 ns after the
            // first becomes 33.
            val timestamp = (image.timestamp - startTimestamp) / 1_000_000

            val nv21 = yuv420ToNv21(image, size.width, size.height)

            // The array passed on is the shared nv21Buffer, overwritten by the next frame, so a
            // callback that keeps frame data must copy it.
            frameCallback?.onFrame(nv21, size.width, size.height, timestamp)
            frameCount++

        } catch (e: IllegalStateException) {
            // A frame whose buffer can no longer be read is skipped; the next frame goes through
            // the same path.
            e.printStackTrace()
            Logger.appLogger.warning("Image buffer inaccessible, skipping frame")
        } catch (e: Exception) {
            Logger.appLogger.errorWithException(e, "Error processing image")
        } finally {
            // Runs on every exit from the try, so an acquired image is always returned to the
            // reader.
            image?.close()
        }
    }

    /**
     * One output array reused across frames; it is reallocated only when the frame size changes,
     * and stop() clears it.
     */
    private var nv21Buffer: ByteArray? = null

    /**
     * Writes width×height luma bytes, then one V,U byte pair per 2×2 pixel block (the NV21 order)
     * into the shared buffer. Padding and short buffers are handled by copying what exists and
     * zero-filling the rest of the luma area.
     */
    private fun yuv420ToNv21(image: android.media.Image, width: Int, height: Int): ByteArray {
        val yPlane = image.planes[0]
        val uPlane = image.planes[1]
        val vPlane = image.planes[2]

        val yBuffer = yPlane.buffer
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer

        // For 640×480: ySize 307200, uvSize 153600, total 460800 bytes. uvSize covers (w/2)×(h/2)
        // pairs of two bytes each.
        val ySize = width * height
        val uvSize = width * height / 2
        val requiredSize = ySize + uvSize

        // Allocation happens only on the first frame or after a size change.
        if (nv21Buffer == null || nv21Buffer!!.size != requiredSize) {
            nv21Buffer = ByteArray(requiredSize)
        }
        val nv21 = nv21Buffer!!
        var offset = 0

        val yRowStride = yPlane.rowStride

        yBuffer.rewind()
        val yBufferCapacity = yBuffer.capacity()
        val yBufferRemaining = yBuffer.remaining()

        // With no row padding, luma is one contiguous copy. If the plane holds fewer bytes, the
        // tail of the luma area is zeroed, and offset still moves past the whole area so chroma
        // starts at ySize.
        if (yRowStride == width) {
            if (yBufferRemaining >= ySize && offset + ySize <= nv21.size) {
                yBuffer.get(nv21, offset, ySize)
                offset += ySize
            } else {
                val actualToRead = minOf(ySize, minOf(yBufferRemaining, nv21.size - offset))
                if (actualToRead > 0) {
                    yBuffer.get(nv21, offset, actualToRead)
                    if (actualToRead < ySize) {
                        Arrays.fill(nv21, actualToRead, ySize, 0.toByte())
                    }
                }
                // UV 数据始终从 Y 平面之后开始写入
                offset += ySize
            }
        } else {
            // Padded rows start at row×rowStride and only width bytes are copied. For example,
            // width 640 and stride 704 put row 2 at byte 1408. Rows starting beyond the buffer are
            // zero-filled.
            for (row in 0 until height) {
                if (offset >= nv21.size) break

                val srcOffset = row * yRowStride

                // A row that starts past the buffer gets zeros, and offset still advances one row
                // width.
                if (srcOffset >= yBufferCapacity) {
                    // 越界，填充0
                    val fillLength = minOf(width, nv21.size - offset)
                    Arrays.fill(nv21, offset, offset + fillLength, 0.toByte())
                    offset += fillLength
                    continue
                }

                yBuffer.position(srcOffset)

                // 计算可以读取的长度
                val canReadFromBuffer = yBuffer.remaining()
                // The last row of a padded plane can be shorter than the stride, so the copy is
                // capped by what remains in the buffer.
                val canWriteToNv21 = nv21.size - offset
                // The copy is capped at the image width, the bytes left in the source buffer and
                // the space left in the output.
                val maxToRead = minOf(width, canReadFromBuffer, canWriteToNv21)

                if (maxToRead > 0) {
                    yBuffer.get(nv21, offset, maxToRead)
                    offset += maxToRead

                    val filled = maxToRead
                    // A partial row is padded with zeros so the next row still starts at a
                    // multiple of width.
                    if (filled < width && offset + (width - filled) <= nv21.size) {
                        Arrays.fill(nv21, offset, offset + (width - filled), 0.toByte())
                        offset += (width - filled)
                    }
                } else {
                    val fillLength = minOf(width, canWriteToNv21)
                    if (fillLength > 0) {
                        Arrays.fill(nv21, offset, offset + fillLength, 0.toByte())
                        offset += fillLength
                    }
                }
            }
        }

        // After rewind, remaining spans each whole plane, so uSize and vSize are the full plane
        // lengths.
        uBuffer.rewind()
        vBuffer.rewind()

        val uBufferCapacity = uBuffer.capacity()
        val vBufferCapacity = vBuffer.capacity()
        val uBufferRemaining = uBuffer.remaining()
        val vBufferRemaining = vBuffer.remaining()

        // An empty chroma plane zeroes all output after the luma area and returns the frame early.
        val uSize = minOf(uBufferRemaining, uBufferCapacity)
        val vSize = minOf(vBufferRemaining, vBufferCapacity)

        if (uSize <= 0 || vSize <= 0) {
            Logger.appLogger.warning("UV buffer size invalid: uSize=$uSize, vSize=$vSize")
            Arrays.fill(nv21, offset, nv21.size, 0.toByte())
            return nv21
        }

        // Each scratch array is reallocated only when its plane length changes between frames.
        if (uDataCache == null || uDataCache!!.size != uSize) {
            uDataCache = ByteArray(uSize)
        }
        if (vDataCache == null || vDataCache!!.size != vSize) {
            vDataCache = ByteArray(vSize)
        }
        val uData = uDataCache!!
        val vData = vDataCache!!

        try {
            // The whole plane goes into scratch memory first, so the strided gather below indexes
            // arrays instead of moving buffer positions.
            if (uBufferRemaining >= uSize) {
                uBuffer.get(uData)  // 读取 uSize 字节到 uData
            } else {
                if (uBufferRemaining > 0) {
                    uBuffer.get(uData, 0, uBufferRemaining)
                    Arrays.fill(uData, uBufferRemaining, uSize, 0.toByte())
                }
            }

            // 处理 vBuffer
            if (vBufferRemaining >= vSize) {
                vBuffer.get(vData)
            } else {
                if (vBufferRemaining > 0) {
                    vBuffer.get(vData, 0, vBufferRemaining)
                    Arrays.fill(vData, vBufferRemaining, vSize, 0.toByte())
                }
            }
        } catch (e: Exception) {
            Logger.appLogger.errorWithException(e, "Error reading UV buffer data")
            Arrays.fill(nv21, offset, nv21.size, 0.toByte())
            return nv21
        }

        // Both chroma planes are indexed with the U plane's row and pixel stride.
        val uRowStride = uPlane.rowStride
        val uPixelStride = uPlane.pixelStride

        // Output sample (row, col) comes from index row×rowStride + col×pixelStride. With
        // rowStride 640 and pixelStride 2, row 1, col 3 reads index 646. V is written before U.
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                if (offset >= nv21.size - 1) break

                // The index must fall inside both scratch arrays before a pair is copied.
                val uvIndex = row * uRowStride + col * uPixelStride
                if (uvIndex >= 0 && uvIndex < vSize && uvIndex < uSize) {
                    nv21[offset++] = vData[uvIndex]
                    nv21[offset++] = uData[uvIndex]
                } else {
                    // An out-of-range index still advances two bytes, keeping later pairs aligned,
                    // and leaves those two bytes as they were in the reused buffer.
                    offset += 2
                }
            }
        }

        return nv21
    }

    /**
     * Per-plane scratch arrays reused across frames; stop() clears them.
     */
    private var uDataCache: ByteArray? = null
    private var vDataCache: ByteArray? = null

    /**
     * Fixed label for this ICameraSource implementation.
     */
    override val cameraTypeName: String = "Camera2 API"
}
