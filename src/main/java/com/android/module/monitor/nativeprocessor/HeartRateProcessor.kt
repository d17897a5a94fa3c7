/*
 * Abstract heart-rate processor lifecycle: initialize, push sized and timestamped frames, destroy.
 */
package com.android.module.monitor.nativeprocessor

abstract class HeartRateProcessor {
    abstract fun initialize()
    abstract fun pushFrameData(data: ByteArray, width: Int, height: Int, timestamp: Long)
    abstract fun destroy()
}
