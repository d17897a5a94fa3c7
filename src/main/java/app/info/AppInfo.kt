package app.info

import android.content.Context

/** The installed app's own package facts. */
object AppInfo {
    /** The version name of the installed package, or "" when it can't be read. */
    @JvmStatic
    fun versionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}
