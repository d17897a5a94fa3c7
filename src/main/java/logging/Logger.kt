/*
 * One AppLogger holds a single tag, and every static method of the object writes through it, so a
 * tag set by one caller applies to all later lines from all callers. Until setTag or tag is
 * called, lines go out under "Logger".
 */
package logging

import android.util.Log

/**
 * The app's debug log: a tag is set (tag/setTag) and the following lines go to android.util.Log
 * under it. Reached directly (Logger.d, Logger.tag, ...) or through its shared AppLogger
 * (instance, shared, appLogger).
 */
object Logger {

    class AppLogger {
        /**
         * Volatile, so a tag set on one thread is seen when logging from another.
         */
        @Volatile
        private var tagName = "Logger"

        fun setTag(tag: String?) {
            // A null tag resets to the default instead of being stored.
            tagName = tag ?: "Logger"
        }

        fun tag(tag: String?) = setTag(tag)

        fun log(msg: String?) {
            // A null message is written as the text "null".
            Log.d(tagName, msg.toString())
        }

        fun d(msg: String?) = log(msg)

        fun d(t: Throwable?) {
            // The throwable's message becomes the text; with a null throwable or a null message,
            // that text is "null".
            Log.d(tagName, t?.message.toString(), t)
        }

        fun debug(msg: String?) = log(msg)

        fun warn(msg: String?) {
            Log.w(tagName, msg.toString())
        }

        fun error(msg: String?) {
            Log.e(tagName, msg.toString())
        }

        fun error(t: Throwable?, msg: String?) {
            Log.e(tagName, msg.toString(), t)
        }

        fun e(t: Throwable?, msg: String?) = error(t, msg)
    }

    @JvmField
    val appLogger = AppLogger()

    @JvmStatic
    val instance: AppLogger
        get() = appLogger

    @JvmStatic
    val shared: AppLogger
        get() = appLogger

    @JvmStatic
    fun tag(tag: String?) = appLogger.setTag(tag)

    @JvmStatic
    fun setTag(tag: String?) = appLogger.setTag(tag)

    @JvmStatic
    fun log(msg: String?) = appLogger.log(msg)

    @JvmStatic
    fun d(msg: String?) = appLogger.log(msg)

    @JvmStatic
    fun d(t: Throwable?) = appLogger.d(t)

    @JvmStatic
    fun debug(msg: String?) = appLogger.log(msg)

    @JvmStatic
    fun warn(msg: String?) = appLogger.warn(msg)

    @JvmStatic
    fun error(t: Throwable?, msg: String?) = appLogger.error(t, msg)

    @JvmStatic
    fun e(t: Throwable?, msg: String?) = appLogger.error(t, msg)

    @JvmStatic
    fun logError(msg: String?) = appLogger.error(msg)

    /**
     * Writes at debug level, the same as log.
     */
    @JvmStatic
    fun logInfo(msg: String?) = appLogger.log(msg)
}
