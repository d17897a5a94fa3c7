/*
 * Contract shared by the camera backends: callers register callbacks and a SurfaceTexture, then
 * start and stop capture, with frames arriving through FrameCallback and lifecycle events through
 * StateCallback.
 */
package com.android.module.monitor.camera

import android.graphics.SurfaceTexture
import java.io.IOException

interface ICameraSource {

  interface FrameCallback {
    /**
     * Camera1Source passes NV21 bytes and elapsedRealtime milliseconds.
     */
    fun onFrame(data: ByteArray, width: Int, height: Int, timestamp: Long)
  }

  interface StateCallback {
    fun onCameraOpened()
    fun onCameraClosed()
    fun onCameraError(error: String)
  }

  fun setFrameCallback(callback: FrameCallback?)
  fun setStateCallback(callback: StateCallback?)
  fun setSurfaceTexture(surfaceTexture: SurfaceTexture)
  @Throws(IOException::class, InterruptedException::class)
  fun start()
  fun stop()
  fun fixCameraParamsOnTap()
  fun releaseCameraParamsLeftTap()
  val previewSize: CameraSize?
  val cameraTypeName: String
  fun openFlash()
  fun setFingerCovered(covered: Boolean)
}
