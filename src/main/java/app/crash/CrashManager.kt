package app.crash

import android.content.Context
import android.util.Log
import app.analytics.ErrorLogs

/**
 * Writes an uncaught exception into the error log that MainActivity reports on the next start,
 * then hands it on to the handler that was in place before.
 */
class CrashManager(private val context: Context) : Thread.UncaughtExceptionHandler {
    private val previous = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, e: Throwable) {
        try {
            synchronized(ErrorLogs) {
                ErrorLogs.getErrorLogFile(context).appendText(Log.getStackTraceString(e))
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        previous?.uncaughtException(thread, e)
    }
}
