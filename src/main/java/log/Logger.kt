/*
 * Wraps android.util.Log. e and verbose take printf-style arguments, while the other methods log
 * the text as given; the companion shares one instance tagged "App" under three names.
 */
package log

import android.util.Log

/**
 * The app's log writer: each level goes to android.util.Log under one tag.
 */
class Logger(private val tag: String) {

    fun e(msg: String, vararg args: Any?) {
        // Without args the message skips String.format, so a stray % in plain text cannot throw.
        Log.e(tag, if (args.isEmpty()) msg else String.format(msg, *args))
    }

    fun error(msg: String) {
        Log.e(tag, msg)
    }

    fun error(t: Throwable, msg: String) {
        Log.e(tag, msg, t)
    }

    fun errorWithException(t: Throwable, msg: String) {
        Log.e(tag, msg, t)
    }

    fun warn(msg: String) {
        Log.w(tag, msg)
    }

    fun warning(msg: String) {
        Log.w(tag, msg)
    }

    fun warningWithException(t: Throwable, msg: String) {
        Log.w(tag, msg, t)
    }

    fun info(msg: String) {
        Log.i(tag, msg)
    }

    fun verbose(msg: String, vararg args: Any?) {
        Log.v(tag, if (args.isEmpty()) msg else String.format(msg, *args))
    }

    fun debug(msg: String) {
        Log.d(tag, msg)
    }

    companion object {
        @JvmField
        val DEFAULT = Logger("App")

        @JvmStatic
        val appLogger: Logger
            get() = DEFAULT

        @JvmStatic
        val instance: Logger
            get() = DEFAULT

        @JvmStatic
        fun log(msg: String) {
            // Goes out at info level under the "App" tag.
            DEFAULT.info(msg)
        }
    }
}
