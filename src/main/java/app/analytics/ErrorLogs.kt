/*
 * Reads the current process name from /proc and gives the path of the error log file under the
 * app's files directory. It creates that directory and file on first use.
 */
package app.analytics

import android.content.Context
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

private const val FIR_LOG_NAME = "firebase.log"

private const val ANALYTICS_PATH = "errorAnalytics"

object ErrorLogs {

    /**
     * 获取进程名
     *
     * return 返回当前进程名
     */
    @JvmStatic
    fun getProcessName(): String {
        try {
            // /proc/<pid>/cmdline holds the command line, ending in NUL bytes. Trimming every
            // character up to ' ' removes those, along with any spaces and control characters at
            // either end.
            val file =
                File("/proc/" + android.os.Process.myPid() + "/" + "cmdline")
            val mBufferedReader = BufferedReader(FileReader(file))
            var processName = mBufferedReader.readLine()
            processName = processName.trim { it <= ' ' }
            mBufferedReader.close()
            return processName
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Any failure, including an empty file whose readLine yields null, returns an empty
        // string.
        return ""
    }

    /**
     * 获取目录：/files/errorAnalytics/firebase.log
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getErrorLogFile(context: Context): File {
        val path = context.filesDir.absolutePath + "/" + ANALYTICS_PATH + "/"
        val rootFile = File(path)
        // The directory is created only when the path does not exist yet.
        if (!rootFile.exists()) {
            rootFile.mkdirs()
            if (!rootFile.isDirectory) {
                rootFile.mkdirs()
            }
        }
        val logFile = File(rootFile.absolutePath + "/" + FIR_LOG_NAME)
        if (!logFile.exists()) {
            // The log file is created empty if absent. An I/O failure here propagates to the
            // caller as IOException.
            logFile.createNewFile()
        }
        return logFile
    }
}
