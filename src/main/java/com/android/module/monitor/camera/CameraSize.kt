/*
 * Immutable pixel width and height of the chosen preview.
 */
package com.android.module.monitor.camera

data class CameraSize(val width: Int, val height: Int)
