/*
 * The two camera backends that CameraSourceFactory can build.
 */
package com.android.module.monitor.camera

enum class CameraType {
  CAMERA1,
  CAMERA2
}
