package app.util4

import android.util.Log

object Logger {
    private const val TAG = "BPLog"

    /** Logs a message, or a throwable with its stack trace, at debug level. */
    @JvmStatic
    fun d(message: Any?) {
        if (message is Throwable) Log.d(TAG, message.toString(), message) else Log.d(TAG, message.toString())
    }
}
