/*
 * Wraps one FrameProcessorNative and keeps the native handle that initialize obtains. Every native
 * call is guarded on a non-zero handle, so calls before initialize or after destroy do nothing,
 * and getHeartRate returns -1 in that case. The callback properties copy each assigned value into
 * nativeProcessor, so listeners set here reach the JNI forwarders.
 */
package com.android.module.monitor.nativeprocessor

class NativeHeartRateProcessor : HeartRateProcessor() {
    /**
     * 0 means no native instance exists, and every guard checks this value.
     */
    private var nativeHandle: Long = 0
    private val nativeProcessor = FrameProcessorNative()

    // 回调属性，变更自动同步
    var onFingerCoveredCallback: (() -> Unit)? = null
        set(value) { field = value; nativeProcessor.onFingerCoveredCallback = value }
    /**
     * As with the property above, the setter keeps this field and nativeProcessor's copy in step.
     */
    var onFingerLeftCallback: (() -> Unit)? = null
        set(value) { field = value; nativeProcessor.onFingerLeftCallback = value }
    var onResultCallback: ((Float, Float, Float) -> Unit)? = null
        set(value) { field = value; nativeProcessor.onResultCallback = value }
    var onLivenessStatusCallback: ((Boolean) -> Unit)? = null
        set(value) { field = value; nativeProcessor.onLivenessStatusCallback=value}

    override fun initialize() { nativeHandle = nativeProcessor.nativeInit() }
    override fun destroy() {
        if (nativeHandle != 0L) {
            nativeProcessor.nativeDestroy(nativeHandle)
            // Zeroing the handle makes a repeated destroy a no-op and disables all later native
            // calls.
            nativeHandle = 0L
        }
    }
    fun setCallbackInterval(intervalSec: Float) {
        if (nativeHandle != 0L) nativeProcessor.nativeSetCallbackInterval(nativeHandle,intervalSec)
    }

    override fun pushFrameData(data: ByteArray, width: Int, height: Int, timestamp: Long) {
        if (nativeHandle != 0L) {
            // The Float that nativeProcessFrame returns is ignored here.
            nativeProcessor.nativeProcessFrame(nativeHandle,data, width, height, timestamp)
        }
    }
    /**
     * 重置算法
     */
    fun reset() {
        if (nativeHandle != 0L) nativeProcessor.nativeReset(nativeHandle)
    }

    /**
     * 获取最新心率值
     * @return 心率(BPM)，如果没有有效值则返回-1
     */
    fun getHeartRate():Float{
        // -1 is also returned when no native instance exists, not only when the native side has no
        // value.
        return if(nativeHandle!=0L) nativeProcessor.nativeGetHeartRate(nativeHandle)
        else -1f
    }


}
