package app.crypto

import android.os.Process

object ExitHelper {
    /**
     * Ends the process with [status]. Should that ever return, the exception with [message] is
     * given back so that callers can write `throw exitProcess(...)`.
     */
    @JvmStatic
    fun exitProcess(status: Int, message: String): RuntimeException {
        Process.killProcess(Process.myPid())
        System.exit(status)
        return RuntimeException(message)
    }
}
