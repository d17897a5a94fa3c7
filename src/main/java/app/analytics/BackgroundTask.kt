/*
 * Runs one of three actions chosen by `type`. Type 0 writes a one-line diagnostic for the App to
 * the error log file, type 1 runs a periodic task once, and any other type forwards to a banner
 * call.
 */
package app.analytics

import android.app.ActivityManager
import android.content.Context
import androidx.core.os.UserManagerCompat
import bloodpressure.bloodpressureapp.bloodpressuretracker.App
import com.zhpan.bannerview.BannerViewPager
import fileio.FileUtils
import options.AppOptions
import queue.PeriodicTask

class BackgroundTask(
    @JvmField val target: Any,
    @JvmField val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val context: Context = target as App
                try {
                    // The line is built in order: an optional "Options is null", then
                    // ",inDirectBoot" when the user is locked, then ",pidCount=N". For example,
                    // missing options, a locked user and two matching processes give "Options is
                    // null,inDirectBoot,pidCount=2". With options present and the user unlocked,
                    // the line starts with a comma: ",pidCount=1".
                    val buffer = StringBuffer()
                    if (AppOptions.fromResource(context) == null) {
                        buffer.append("Options is null")
                    }
                    if (!UserManagerCompat.isUserUnlocked(context)) {
                        buffer.append(",")
                        buffer.append("inDirectBoot")
                    }
                    val systemService = context.getSystemService("activity")
                    val runningAppProcesses = (systemService as ActivityManager).runningAppProcesses
                    val processName = ErrorLogs.getProcessName()
                    var pidCount = 0
                    // Counts running processes whose name equals this process's name. The list may
                    // be null or empty, which leaves the count at 0.
                    if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
                        for (info in runningAppProcesses) {
                            if (info != null && info.processName == processName) {
                                pidCount++
                            }
                        }
                    }
                    val log = buffer.append(",").append("pidCount=$pidCount").toString()
                    // Writes are serialized on the ErrorLogs object monitor.
                    synchronized(ErrorLogs) {
                        FileUtils.writeFile(ErrorLogs.getErrorLogFile(context), log)
                    }
                } catch (e: Throwable) {
                }
            }
            1 -> {
                (target as PeriodicTask.PeriodicRunnable).runOnce()
            }
            else -> {
                BannerViewPager.a(target as BannerViewPager)
            }
        }
    }
}
