/*
 * Builds a new ICameraSource for a CameraType and reports which types are offered.
 * isCamera2Supported always returns true, so getAvailableTypes always lists both types, and the
 * recommended type is always CAMERA2.
 */
package com.android.module.monitor.camera

import log.Logger
import android.content.Context

object CameraSourceFactory {

  /**
   * Each call returns a new, unstarted source; the when has no else branch, so a new CameraType
   * must get its own branch here.
   */
  fun create(context: Context, type: CameraType): ICameraSource {
    return when (type) {
      CameraType.CAMERA1 -> {
        Logger.appLogger.info("Creating Camera1Source (Legacy API)")
        Camera1Source(context)
      }

      CameraType.CAMERA2 -> {
        Logger.appLogger.info("Creating Camera2Source")
        Camera2Source(context)
      }
    }
  }

  fun isCamera2Supported(): Boolean {
    return true
  }

  fun getAvailableTypes(): List<CameraType> {
    return if (isCamera2Supported()) {
      arrayOf(CameraType.CAMERA1, CameraType.CAMERA2).toList()
    } else {
      listOf(CameraType.CAMERA1)
    }
  }

  fun getDisplayName(type: CameraType): String {
    return when (type) {
      CameraType.CAMERA1 -> "Camera1"
      CameraType.CAMERA2 -> "Camera2"
    }
  }

  fun getRecommendedType(): CameraType {
    return CameraType.CAMERA2
  }
}
