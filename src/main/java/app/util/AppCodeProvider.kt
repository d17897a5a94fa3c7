package app.util

import android.content.Context
import android.content.pm.PackageInfo

/** The app's version code, read from its package info (0 when it can't be read). */
object AppCodeProvider {
    @JvmStatic
    fun getCode(context: Context): Long = try {
        val info: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        info.longVersionCode
    } catch (e: Exception) {
        0L
    }
}
