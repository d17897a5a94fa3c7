package user

import android.content.Context

/** A short description of this install for event values: the app's version name. */
object UserInfo {
    @JvmStatic
    fun describe(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}
