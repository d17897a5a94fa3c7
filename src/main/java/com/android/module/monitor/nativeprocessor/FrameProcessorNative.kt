/*
 * Bridges Kotlin and the native "monitor" library. nativeInit returns a handle that the other
 * external functions take, and frames go in through nativeProcessFrame. The native side calls back
 * into the on... methods, which pass events on to whichever callback properties are set. The
 * library is loaded when the companion object initializes, before any external call resolves.
 */
package com.android.module.monitor.nativeprocessor

class FrameProcessorNative {
    // 回调变量
    var onFingerCoveredCallback: (() -> Unit)? = null
    var onFingerLeftCallback: (() -> Unit)? = null
    var onResultCallback: ((Float, Float, Float) -> Unit)? = null
    var onLivenessStatusCallback: ((Boolean) -> Unit)? = null

    // native方法
    external fun nativeInit(): Long
    external fun nativeDestroy(handle: Long)
    external fun nativeSetCallbackInterval(handle: Long, intervalSec: Float)
    external fun nativeProcessFrame(handle: Long, data: ByteArray, width: Int, height: Int, timestamp: Long): Float
    external fun nativeReset(handle: Long)
    external fun nativeGetHeartRate(handle: Long): Float

    // JNI回调
    fun onFingerCovered() { onFingerCoveredCallback?.invoke() }
    fun onFingerLeft() { onFingerLeftCallback?.invoke() }
    fun onNativeResult(hr: Float, rr: Float, avgHr: Float) { onResultCallback?.invoke(hr, rr, avgHr) }

    fun onLivenessStatusChanged(isLiving: Boolean) {
        onLivenessStatusCallback?.invoke(isLiving)
    }

    companion object {
        /**
         * Runs once, when the class is first initialized.
         */
        init { System.loadLibrary("monitor") }

        @JvmStatic
        external fun nativeGetAndClearCachedLogs(): String
    }
}
